/*
 * Loads a snapshot record's details and updates a read status, reporting each outcome to
 * TakePhotoView. The detail request sends a map of named RequestBody fields and passes back the
 * wrapped SnapshotModel, while the read-status request sends an id to newsReadStatus and returns a
 * Boolean wrapper. No loading dialog is used, and onFinish is empty in both.
 */
package com.fenmevio.pps.presenter;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.takephotos.SnapshotModel;
import com.fenmevio.pps.mvpview.TakePhotoView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.Map;

import okhttp3.RequestBody;

public class TakePhotoDetailsPersenter extends BasePresenter<TakePhotoView> {

    private TakePhotoView view;

    public TakePhotoDetailsPersenter(TakePhotoView view) {
        attachView(view);
    }

    public void getTakePhotoDetail(Map<String,RequestBody> map){
        addSubscription(apiStores.getPhotoDetail(map), new APICallback<BaseModel<SnapshotModel>>() {
            @Override
            public void onSuccess(BaseModel<SnapshotModel> baseModel) {

                mvpView.success(baseModel);
            }

            @Override
            public void onFail(String msg) {
                // Detail failures go to faild, kept apart from updateReadStatusFail so the view
                // can tell which of the two requests failed.
                mvpView.faild(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getReadStatusNetWork(long id) {
        addSubscription(apiStores.newsReadStatus(id), new APICallback<BaseModel<Boolean>>() {
            @Override
            public void onSuccess(BaseModel<Boolean> baseModel) {
                mvpView.updateReadStatusSuccess(baseModel);
            }

            @Override
            public void onFail(String msg) {
                mvpView.updateReadStatusFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
