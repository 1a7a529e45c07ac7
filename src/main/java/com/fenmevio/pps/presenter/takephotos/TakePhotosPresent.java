/*
 * Presenter for the snapshot list that loads a page of snapshots from form parameters and deletes
 * one snapshot by id, passing each result to the attached TakePhotosView. Both calls show the
 * dialog first and rely on APICallback running onFinish after either success or error to close it.
 */
package com.fenmevio.pps.presenter.takephotos;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.takephotos.SnapshotStructionModel;
import com.fenmevio.pps.mvpview.takephotos.TakePhotosView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.Map;

public class TakePhotosPresent extends BasePresenter<TakePhotosView> {

    public TakePhotosPresent(TakePhotosView view) {
        attachView(view);
    }

    /**
     * The keys in paramas become the form fields. The view receives the SnapshotStructionModel
     * still wrapped in BaseModel and unpacks it itself.
     */
    public void takePhotosList(Map<String,Object> paramas) {
        mvpView.showDialog();
        addSubscription(apiStores.takePhotosList(paramas), new APICallback<BaseModel<SnapshotStructionModel>>() {

            @Override
            public void onSuccess(BaseModel<SnapshotStructionModel> model) {
                mvpView.takePhotosListSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.takePhotosListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
      //网络请求
    }



    /**
     * The id travels as a query parameter on a POST with an empty body.
     */
    public void deleteTakePhotos(long id) {
        mvpView.showDialog();
        addSubscription(apiStores.deleteTakePhotos(id), new APICallback<BaseModel>() {

            @Override
            public void onSuccess(BaseModel model) {
                mvpView.deleteTakePhotosSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.deleteTakePhotosFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });

    }


}
