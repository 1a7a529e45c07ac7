/*
 * Backs an output statistics screen with four requests: a MixSelectModel list for a user id,
 * another for a bdId and mixType, the LqOutputCountModel list for a parameter map, and a
 * read-status update for one news id. Each request is queued with addSubscription, and its outcome
 * is forwarded to a paired view method. Only the statistics request shows a progress dialog, which
 * onFinish closes.
 */
package com.fenmevio.pps.presenter.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.lq.LqOutputCountModel;
import com.fenmevio.pps.mvpview.lq.LqOutputCountView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

public class LqOutputCountPresenter extends BasePresenter<LqOutputCountView> {

    public LqOutputCountPresenter(LqOutputCountView view) {
        // Attaches the view; the callbacks use mvpView without checking it.
        attachView(view);
    }

    /**
     * Takes a user id and calls apiStores.bdSelect; no dialog is shown for this lookup.
     */
    public void dbSelectNetwork(long userId) {
        addSubscription(apiStores.bdSelect(userId), new APICallback<BaseModel<List<MixSelectModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<MixSelectModel>> model) {
                mvpView.dbSelectSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.dbSelectFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 选择配料接口
     *
     * @param bdId
     * @param mixType
     */
    public void mixSelectNetwork(long bdId, int mixType) {
        // Same lookup as LqAlarmListPresenter.mixSelectNetwork, reported through mixSelectSuccess
        // and mixSelectFail.
        addSubscription(apiStores.mixSelect(bdId, mixType), new APICallback<BaseModel<List<MixSelectModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<MixSelectModel>> model) {
                mvpView.mixSelectSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.mixSelectFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 出料统计展示
     *
     * @param params
     */
    public void outputCountNetwork(Map<String, Object> params) {
        mvpView.showDialog();
        // The response is a list of LqOutputCountModel in one BaseModel, which is passed to the
        // view as received.
        addSubscription(apiStores.lqOutputCount(params), new APICallback<BaseModel<List<LqOutputCountModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<LqOutputCountModel>> model) {
                mvpView.lqOutputCountSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.lqOutputCountFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * No dialog is opened here, so onFinish has nothing to close.
     */
    public void getReadStatusNetWork(long newsId) {
        addSubscription(apiStores.newsReadStatus(newsId), new APICallback<BaseModel<Boolean>>() {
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
