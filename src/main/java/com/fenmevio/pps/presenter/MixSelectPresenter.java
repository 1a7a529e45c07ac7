/*
 * Drives a mixing station picker: it loads the sections available to a user, the stations in a
 * section filtered by mix type, one station's settings, and the vehicles of a station. Each method
 * issues one API request through addSubscription and routes success or failure to a matching
 * MixSelectView pair. The methods share no state; callers pass the user, tender and station ids
 * themselves. Only the settings request shows and dismisses a progress dialog.
 */
package com.fenmevio.pps.presenter;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.materials.CarModel;
import com.fenmevio.pps.mvpview.MixSelectView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;

/**
 * 搅拌站选择
 */
public class MixSelectPresenter extends BasePresenter<MixSelectView> {

    public MixSelectPresenter(MixSelectView mixSelectView) {


        attachView(mixSelectView);
    }

    //加载标段列表
    public void dbSelectNetwork(long userId) {
        // This and mixSelectNetwork both return a List of MixSelectModel, but they report to
        // separate view callbacks so the view can tell sections from stations.
        addSubscription(apiStores.bdSelect(userId), new APICallback<BaseModel<List<MixSelectModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<MixSelectModel>> listBaseModel) {
                mvpView.dbSelectSuccess(listBaseModel);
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

    //搅拌站选择
    public void mixSelectNetwork(long tenderId, int mixType) {
        // The mix type goes to the server as a plain int here, while mixSettingNetwork takes the
        // enum instead.
        addSubscription(apiStores.mixSelect(tenderId, mixType), new APICallback<BaseModel<List<MixSelectModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<MixSelectModel>> listBaseModel) {
                mvpView.mixSelectSuccess(listBaseModel);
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

    //获取搅拌站详情信息
    public void mixSettingNetwork(MixTypeEnum mixType, long mixId) {
        // The enum chooses which relative endpoint path is requested; for example, LI_QING sends
        // mixId to appAsphalt/getAsphaltInfo, and both paths are read into the same
        // LqMixSettingModel shape.
        String url = null;
        switch (mixType) {
            case SHUI_WEN:
                url = "appWater/getWaterInfo";
                break;
            case LI_QING:
                url = "appAsphalt/getAsphaltInfo";
                break;
        }
        // The dialog appears only after the path is chosen and is dismissed in onFinish.
        mvpView.showDialog();
        addSubscription(apiStores.mixSetting(url, mixId), new APICallback<BaseModel<LqMixSettingModel>>() {
            @Override
            public void onSuccess(BaseModel<LqMixSettingModel> baseModel) {
                mvpView.qlMixSettingSuccess(baseModel);
            }

            @Override
            public void onFail(String msg) {
                mvpView.qlMixSettingFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    //拉取车辆列表
    public void carSelectNetwork(long mixId) {
        // Vehicles are looked up by station id alone, and the list is handed to the view as
        // received.
        addSubscription(apiStores.carModelList(mixId), new APICallback<BaseModel<List<CarModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<CarModel>> baseModel) {
                mvpView.carSelectSuccess(baseModel);
            }

            @Override
            public void onFail(String msg) {
                mvpView.carSelectFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
