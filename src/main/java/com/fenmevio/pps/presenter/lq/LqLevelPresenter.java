/*
 * Requests a level list for a parameter map and reports it to the view. A progress dialog is
 * shown, the apiStores request is queued with addSubscription, the LqLevelTotalModel result or
 * error text goes to qlLevelListSuccess or qlLevelListFail, and onFinish closes the dialog.
 */
package com.fenmevio.pps.presenter.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.lq.LqLevelTotalModel;
import com.fenmevio.pps.mvpview.lq.LqLevelView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.Map;

public class LqLevelPresenter extends BasePresenter<LqLevelView> {

    public LqLevelPresenter(LqLevelView view) {
        // Attaches the view used by the callback.
        attachView(view);
    }

    public void qlLevelListNetwork(Map<String, Object> params) {
        mvpView.showDialog();
        addSubscription(apiStores.lqLevelList(params), new APICallback<BaseModel<LqLevelTotalModel>>() {
            @Override
            public void onSuccess(BaseModel<LqLevelTotalModel> model) {
                mvpView.qlLevelListSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.qlLevelListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

}
