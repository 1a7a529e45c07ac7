/*
 * Sends a password change request and reduces the response to a yes or no outcome for
 * ChangePsdView. The String payload and message are only logged; the view receives the server's
 * success flag, or a failure with a message.
 */
package com.fenmevio.pps.presenter;

import android.util.Log;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.mvpview.ChangePsdView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.Map;

import okhttp3.RequestBody;

public class ChangPsdPersenter extends BasePresenter<ChangePsdView> {
    public ChangPsdPersenter(ChangePsdView changePsdView) {
        attachView(changePsdView);
    }

    public void changePwd(Map<String,RequestBody> map){
        addSubscription(apiStores.changePwd(map), new APICallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> baseModel) {

                // A null response is reported through faile with an empty message, so the view
                // gets an answer even when nothing was parsed.
                if (baseModel!=null){
                    Log.i("ChangPsdPersenter", "onSuccess: "+baseModel.isSuccess()+"   "+baseModel.getData()+"   "+baseModel.getMsg());
                    mvpView.success(baseModel.isSuccess());
                }else {
                    mvpView.faile("");
                }
            }

            @Override
            public void onFail(String msg) {
                // Network or server errors pass their message straight to the same faile method
                // used for a null response.
                Log.i("ChangPsdPersenter", "onFail: "+msg);
                mvpView.faile(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
