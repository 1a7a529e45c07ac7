/*
 * Fetches a notice's detail and updates a read status, forwarding each server outcome to the
 * attached AfficheDetailView. The constructor attaches the view, and each request is registered
 * through addSubscription with an APICallback whose success and failure branches call a matching
 * pair of view methods. The two requests are independent of each other, neither shows a loading
 * dialog, and onFinish does nothing in either.
 */
package com.fenmevio.pps.presenter;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.notice.AfficheModule;
import com.fenmevio.pps.mvpview.AfficheDetailView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.Map;

import okhttp3.RequestBody;

public class AfficheDetailPersenter extends BasePresenter<AfficheDetailView> {

    private AfficheDetailView view;

    public AfficheDetailPersenter(AfficheDetailView view) {
        attachView(view);
    }

    /**
     * The named RequestBody fields are passed to the endpoint as given, and the whole wrapped
     * AfficheModule response reaches the view unchanged.
     */
    public void getAfficheDetail(Map<String,RequestBody> map){
        addSubscription(apiStores.getAfficheDetail(map), new APICallback<BaseModel<AfficheModule>>() {
            @Override
            public void onSuccess(BaseModel<AfficheModule> baseModel) {

                mvpView.success(baseModel);
            }

            @Override
            public void onFail(String msg) {
                mvpView.fail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends only the id to newsReadStatus, the same endpoint the photo detail presenter uses, and
     * hands the Boolean wrapper to the view untouched.
     */
    public void getReadStatusNetWork(long id) {
        addSubscription(apiStores.newsReadStatus(id), new APICallback<BaseModel<Boolean>>() {
            @Override
            public void onSuccess(BaseModel<Boolean> model) {
                mvpView.updateReadStatusSuccess(model);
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
