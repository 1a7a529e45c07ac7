/*
 * Presenter for the snapshot form that turns four view actions into server calls: uploading a new
 * snapshot with its images, deleting one image, and loading the location tree and the recipient
 * tree. Each method shows the view's dialog, then passes the matching ApiStores observable and an
 * APICallback to addSubscription. The callback sends a result to the view's success or failure
 * method, and its onFinish closes the dialog. Every callback writes to the mvpView attached in the
 * constructor, so that view must exist before any request starts.
 */
package com.fenmevio.pps.presenter.takephotos;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.tree.TreeModule;
import com.fenmevio.pps.mvpview.takephotos.AddTakePhotosView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddTakePhotosPresent extends BasePresenter<AddTakePhotosView> {
    public AddTakePhotosPresent(AddTakePhotosView mvpView) {
        attachView(mvpView);
    }

    /**
     * bodyMap holds the text fields and parts holds the image files, and both go out as one
     * multipart request. On an error, APICallback calls addFail and then onFinish, so the dialog
     * also closes when the upload fails.
     */
    public void addTakePhotos(Map<String, RequestBody> bodyMap,List<MultipartBody.Part> parts) {
        mvpView.showDialog();
        addSubscription(apiStores.addTakePhotos(bodyMap,parts), new APICallback<BaseModel>() {

            @Override
            public void onSuccess(BaseModel model) {
                mvpView.addSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.addFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
    public void delete(Map<String, Object> paramas) {
        mvpView.showDialog();
        addSubscription(apiStores.deleteImg(paramas), new APICallback<BaseModel>() {

            @Override
            public void onSuccess(BaseModel model) {
                mvpView.deleteSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.deleteFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
    /**
     * getLocation and getPerson take no arguments and share the response type
     * BaseModel<List<TreeModule>>; only the endpoint and the view methods they report to differ.
     */
    public void getLocation( ) {
        mvpView.showDialog();
        addSubscription(apiStores.getLocation(),new APICallback<BaseModel<List<TreeModule>>>(){
            @Override
            public void onSuccess(BaseModel<List<TreeModule>> model) {
                mvpView.getLocationSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.getLocationFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    public void getPerson() {
        mvpView.showDialog();
        addSubscription(apiStores.getPerson(),new APICallback<BaseModel<List<TreeModule>>>(){
            @Override
            public void onSuccess(BaseModel<List<TreeModule>> model) {
                mvpView.getPersonSucceeed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.getPersonFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
}
