/*
 * Loads the TreeModule list behind the send-person selection for the SelectView attached at
 * construction. SelectSendPerson shows a loading dialog and queues apiStores.selectSendPerson,
 * which takes no arguments, through addSubscription. It forwards the list or the failure message
 * to the view and hides the dialog in onFinish.
 */
package com.fenmevio.pps.presenter.notice;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.tree.TreeModule;
import com.fenmevio.pps.mvpview.notice.SelectView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;

public class SelectPresent extends BasePresenter<SelectView> {

    public SelectPresent(SelectView view) {
        attachView(view);
    }


    public void SelectSendPerson() {
        mvpView.showDialog();
        addSubscription(apiStores.selectSendPerson(), new APICallback<BaseModel<List<TreeModule>>>() {
            @Override
            public void onSuccess(BaseModel<List<TreeModule>> model) {
                mvpView.selectSucceeed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.selectFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
}
