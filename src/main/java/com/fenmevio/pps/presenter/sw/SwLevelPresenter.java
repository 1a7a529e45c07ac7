/*
 * Presenter that fetches the level table via apiStores.swLevelList with the caller's parameter
 * map, handing the SwLevelTotalModel reply or the failure message to SwLevelView.
 */
package com.fenmevio.pps.presenter.sw;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.sw.SwLevelTotalModel;
import com.fenmevio.pps.mvpview.sw.SwLevelView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.Map;

public class SwLevelPresenter extends BasePresenter<SwLevelView> {

    public SwLevelPresenter(SwLevelView swLevelView) {
        attachView(swLevelView);
    }

    /**
     * 获取实时水位表格
     * @param params
     */
    public void swLevelListNetwork(Map<String,Object> params){
        // The dialog opened here closes only in onFinish, not in onSuccess or onFail.
        mvpView.showDialog();
        addSubscription(apiStores.swLevelList(params), new APICallback<BaseModel<SwLevelTotalModel>>() {
            @Override
            public void onSuccess(BaseModel<SwLevelTotalModel> model) {
                mvpView.swLevelListSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.swLevelListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
}
