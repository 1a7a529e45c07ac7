/*
 * Serves a weight screen that also shows a level chart. qlWeightListNetwork fetches an
 * LqWeightTotalModel for a parameter map, and qlLevelChartNetwork fetches an LqLevelModel for a
 * storage id through the same lqChartDate request that LqLevelChartPresenter uses. Both show a
 * progress dialog, queue the request with addSubscription, forward the result or error to the
 * view, and close the dialog in onFinish.
 */
package com.fenmevio.pps.presenter.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.lq.LqLevelModel;
import com.fenmevio.pps.model.lq.LqWeightTotalModel;
import com.fenmevio.pps.mvpview.lq.LqWeightView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.Map;

public class LqWeightPresenter extends BasePresenter<LqWeightView> {

    public LqWeightPresenter(LqWeightView view) {
        // Attaches the view the callbacks report to.
        attachView(view);
    }

    public void qlWeightListNetwork(Map<String, Object> params) {
        mvpView.showDialog();
        addSubscription(apiStores.lqWeightList(params), new APICallback<BaseModel<LqWeightTotalModel>>() {
            @Override
            public void onSuccess(BaseModel<LqWeightTotalModel> model) {
                mvpView.qlWeightListSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.qlWeightListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    public void qlLevelChartNetwork(long storageId) {
        mvpView.showDialog();
        addSubscription(apiStores.lqChartDate(storageId), new APICallback<BaseModel<LqLevelModel>>() {
            @Override
            public void onSuccess(BaseModel<LqLevelModel> model) {
                // Results go to qlLevelChatSuccess and qlLevelChatFail, separate from the weight
                // list's view methods.
                mvpView.qlLevelChatSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.qlLevelChatFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

}
