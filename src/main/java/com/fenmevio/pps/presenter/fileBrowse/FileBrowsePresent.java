/*
 * Presenter for document handling: each call sends a request through apiStores and passes the
 * server's BaseModel answer on to the attached FileBrowseView. getTree hands the tree text on as
 * it came, while commit and read share send, which shows a dialog first and closes it in onFinish.
 * A reply whose isSuccess is false is reported to fail with the server's message, the same way as
 * a transport failure.
 */
package com.fenmevio.pps.presenter.fileBrowse;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.mvpview.fileBrowse.FileBrowseView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 公文处理: loads the people tree of an organisation, sends a step's commit and marks a document read.
 */
public class FileBrowsePresent extends BasePresenter<FileBrowseView> {

    public FileBrowsePresent(FileBrowseView view) {
        // attachView sets mvpView, which every callback below uses, so it is set before any
        // request can start.
        attachView(view);
    }

    /**
     * 获取树 (orgId): the tree comes as JSON text.
     */
    public void getTree(Map<String, String> params) {
        // Unlike send, this shows no dialog.
        addSubscription(apiStores.getFileBrowseTree(params), new APICallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> model) {
                if (model.isSuccess()) {
                    mvpView.treeSucceed(model.getData());
                } else {
                    mvpView.fail(model.getMsg());
                }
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
     * 批示/提交 (requestString, loginUserId).
     */
    public void commit(Map<String, String> params) {
        send(apiStores.commitFileBrowse(params), false);
    }

    /**
     * 阅读 (docId, userId).
     */
    public void read(Map<String, String> params) {
        send(apiStores.readFileBrowse(params), true);
    }

    /**
     * isRead picks which success callback gets the message: true goes to readSucceed, false to
     * commitSucceed.
     */
    private void send(Observable<BaseModel> observable, final boolean isRead) {
        // Shown before subscribing so the dialog is already up when an answer arrives; the
        // onFinish below dismisses it.
        mvpView.showDialog();
        addSubscription(observable, new APICallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                // The observable uses the raw BaseModel type, and only isSuccess and getMsg are
                // read from the reply.
                if (!model.isSuccess()) {
                    mvpView.fail(model.getMsg());
                } else if (isRead) {
                    mvpView.readSucceed(model.getMsg());
                } else {
                    mvpView.commitSucceed(model.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                mvpView.fail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
}
