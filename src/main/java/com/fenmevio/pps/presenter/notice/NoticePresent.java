/*
 * Lists notices, submits a new notice and marks one as read, for the NoticeView attached at
 * construction. Each method queues an apiStores request through addSubscription and hands the
 * reply to a matching view method. noticeList and submitNotice show a loading dialog, while
 * getReadStatusNetWork does not, so its onFinish is empty.
 */
package com.fenmevio.pps.presenter.notice;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.notice.AfficheModule;
import com.fenmevio.pps.mvpview.notice.NoticeView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

public class NoticePresent extends BasePresenter<NoticeView> {

    public NoticePresent(NoticeView view) {
        attachView(view);
    }

    /**
     * The filter map is forwarded unchanged, and the reply is a list of AfficheModule entries.
     */
    public void noticeList(Map<String, Object> map) {
        mvpView.showDialog();
        addSubscription(apiStores.noticeList(map), new APICallback<BaseModel<List<AfficheModule>>>() {
            @Override
            public void onSuccess(BaseModel<List<AfficheModule>> model) {
                mvpView.AfficheListSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.AfficheListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * The AfficheModule itself is sent as the request payload, and the reply is typed as a
     * BaseModel of the same AfficheModule type.
     */
    public void submitNotice(AfficheModule module) {
        mvpView.showDialog();
        addSubscription(apiStores.submitNotice(module), new APICallback<BaseModel<AfficheModule>>() {
            @Override
            public void onSuccess(BaseModel<AfficheModule> model) {
                mvpView.AfficheSubmitSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                // The dialog is dismissed before AfficheSubmitFail runs, so the view handles the
                // failure with no dialog on screen. onFinish then dismisses it again.
                mvpView.dismissDialog();
                mvpView.AfficheSubmitFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * 将通知、新闻改变为已读
     * @param id 数据库id
     */
    public void  getReadStatusNetWork(long id){
        // This makes the same apiStores.newsReadStatus call as NewsPresent, but shows no dialog
        // around it.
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
