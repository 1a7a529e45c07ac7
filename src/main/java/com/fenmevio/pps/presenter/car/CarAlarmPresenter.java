/*
 * Backs a vehicle alarm screen with three requests: a MixSelectModel list for a user id, the alarm
 * list for a parameter map, and a read-status update for one news id. Every method follows the
 * same shape: it passes the apiStores request to addSubscription and forwards the callback's
 * result or error message to the view. Of the three, only the alarm list shows a progress dialog,
 * which onFinish closes.
 */
package com.fenmevio.pps.presenter.car;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.car.CarAlarmTotalModel;
import com.fenmevio.pps.mvpview.car.CarAlarmView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

public class CarAlarmPresenter extends BasePresenter<CarAlarmView> {
    /**
     * Attaches the view; the request methods call mvpView without checking it.
     */
    public CarAlarmPresenter(CarAlarmView view) {
        attachView(view);
    }

    public void dbSelectNetwork(long userId) {
        // No dialog is shown, so onFinish stays empty; results and errors go straight to
        // dbSelectSuccess and dbSelectFail.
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
     * 获取车辆告警列表信息
     *
     * @param params 参数
     */
    public void getCarAlarmNetwork(Map<String, Object> params) {
        mvpView.showDialog();
        addSubscription(apiStores.carAlarmList(params), new APICallback<BaseModel<CarAlarmTotalModel>>() {
            @Override
            public void onSuccess(BaseModel<CarAlarmTotalModel> model) {
                mvpView.carAlarmSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.carAlarmFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * 修改已读未读状态
     *
     * @param newsId
     */
    public void getReadStatusNetWork(long newsId) {
        // Same request as AttendancePresenter.getReadStatusNetWork: the view gets either the
        // Boolean-wrapped BaseModel or the error text.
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
