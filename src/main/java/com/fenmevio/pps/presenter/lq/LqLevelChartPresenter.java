/*
 * Loads the data for two level charts. One is fetched by storageId through lqChartDate and returns
 * LqLevelModel; the other is fetched by mixId through swChartDate and returns SwLevelModel. Both
 * open a progress dialog before queuing the request with addSubscription and close it in onFinish,
 * while the result or error message goes to the matching view method.
 */
package com.fenmevio.pps.presenter.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.lq.LqLevelModel;
import com.fenmevio.pps.model.sw.SwLevelModel;
import com.fenmevio.pps.mvpview.lq.LqLevelChartView;
import com.fenmevio.pps.retrofit.APICallback;

public class LqLevelChartPresenter extends BasePresenter<LqLevelChartView> {

    /**
     * Attaches the view that both chart callbacks use.
     */
    public LqLevelChartPresenter(LqLevelChartView view) {
        attachView(view);
    }

    public void getLqLevelChartNetwork(long storageId) {
        mvpView.showDialog();
        addSubscription(apiStores.lqChartDate(storageId), new APICallback<BaseModel<LqLevelModel>>() {
            @Override
            public void onSuccess(BaseModel<LqLevelModel> model) {
                mvpView.qlLevelSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.qlLevelFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * Same flow as getLqLevelChartNetwork, but keyed by a mixId and reported through
     * swLevelSuccess and swLevelFail.
     */
    public void getSwLevelChartNetwork(long mixId) {
        mvpView.showDialog();
        addSubscription(apiStores.swChartDate(mixId), new APICallback<BaseModel<SwLevelModel>>() {
            @Override
            public void onSuccess(BaseModel<SwLevelModel> model) {
                mvpView.swLevelSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.swLevelFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

}
