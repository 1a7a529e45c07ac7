/*
 * Downloads a file from a given URL and hands the raw ResponseBody to DownLoadView, leaving the
 * reading and saving of the bytes to the view.
 */
package com.fenmevio.pps.presenter;

import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.mvpview.DownLoadView;
import com.fenmevio.pps.retrofit.APICallback;

import okhttp3.ResponseBody;

public class DownLoadPresent extends BasePresenter<DownLoadView> {
    public DownLoadPresent(DownLoadView downLoadView) {
        attachView(downLoadView);
    }

    public void downLoad(String url){
        // The dialog is shown before the request starts and dismissed in onFinish rather than in
        // either result branch.
        mvpView.showDialog();
        addSubscription(apiStores.downLoad(url), new APICallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                mvpView.downLoadSucceed(responseBody);
            }

            @Override
            public void onFail(String msg) {

                mvpView.downLoadFailed(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();

            }
        });
    }
}
