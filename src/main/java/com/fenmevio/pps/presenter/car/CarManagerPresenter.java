/*
 * Feeds a vehicle management list screen with three requests: a MixSelectModel list for a user id,
 * the vehicle list for a parameter map, and the list of vehicle types. Each request goes through
 * addSubscription with an APICallback that forwards the BaseModel result or the failure message to
 * the view. Only the vehicle list request opens a progress dialog, and onFinish closes it; the two
 * lookup requests show no progress UI.
 */
package com.fenmevio.pps.presenter.car;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.car.CarManagerTotalModel;
import com.fenmevio.pps.model.car.CarTypeModel;
import com.fenmevio.pps.mvpview.car.CarManagerListView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

public class CarManagerPresenter extends BasePresenter<CarManagerListView> {
    /**
     * Attaches the view; every callback calls mvpView directly.
     */
    public CarManagerPresenter(CarManagerListView view) {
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
     * 获取车辆列表信息
     *
     * @param params 参数
     */
    public void getCarListNetwork(Map<String, Object> params) {
        // The dialog is opened before the request is queued, and this callback's onFinish is what
        // closes it.
        mvpView.showDialog();
        addSubscription(apiStores.carList(params), new APICallback<BaseModel<CarManagerTotalModel>>() {
            @Override
            public void onSuccess(BaseModel<CarManagerTotalModel> model) {
                mvpView.carListSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.carListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * 车辆管理获取车辆类型
     */
    public void getCarTypeNetWork() {
        // Takes no parameters; the view receives the whole CarTypeModel list in a single
        // BaseModel.
        addSubscription(apiStores.carTypeList(), new APICallback<BaseModel<List<CarTypeModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<CarTypeModel>> model) {
                mvpView.carTypeSucceess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.carTypeFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
