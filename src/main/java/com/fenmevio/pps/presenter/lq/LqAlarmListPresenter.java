/*
 * Supports an alarm list screen with four requests: a MixSelectModel list for a user id, another
 * for a bdId and mixType, the mix settings for a storage id, and the alarm list for a parameter
 * map. Every method hands its apiStores request to addSubscription and forwards the outcome to a
 * paired view method. The two lookups show no dialog. The settings and alarm list requests do show
 * one, but close it in different places.
 */
package com.fenmevio.pps.presenter.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.lq.LqAlarmTotalModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.mvpview.lq.LqAlarmListView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

public class LqAlarmListPresenter extends BasePresenter<LqAlarmListView> {

    /**
     * Attaches the view that the callbacks report to through mvpView.
     */
    public LqAlarmListPresenter(LqAlarmListView view) {
        attachView(view);
    }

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
        // bdId and mixType are passed through unchanged. Results arrive in mixSelectSuccess rather
        // than dbSelectSuccess, so the view receives the two MixSelectModel lists through separate
        // methods.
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
     * 沥青下的配料设置
     *
     * @param storageId
     */
    public void mixSettingNetwork(long storageId) {
        mvpView.showDialog();
        // This path string is passed to mixSetting together with storageId, so the presenter, not
        // the request method, chooses what is fetched.
        String baseMixUrl = "appAsphalt/getAsphaltInfo";
        addSubscription(apiStores.mixSetting(baseMixUrl, storageId), new APICallback<BaseModel<LqMixSettingModel>>() {
            @Override
            public void onSuccess(BaseModel<LqMixSettingModel> model) {
                // The dialog is dismissed in onSuccess and onFail before the view is told, which
                // leaves onFinish empty.
                mvpView.dismissDialog();
                mvpView.qlMixSettingSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.dismissDialog();
                mvpView.qlMixSettingFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取沥青列表告警信息
     *
     * @param params
     */
    public void getLqAlarmListNetwork(Map<String, Object> params) {
        // Unlike mixSettingNetwork, this request leaves closing the dialog to onFinish.
        mvpView.showDialog();
        addSubscription(apiStores.lqAlarmList(params), new APICallback<BaseModel<LqAlarmTotalModel>>() {
            @Override
            public void onSuccess(BaseModel<LqAlarmTotalModel> model) {
                mvpView.lqAlarmListSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.lqAlarmListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
}
