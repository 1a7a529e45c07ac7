/*
 * Callbacks for the car management list. The list totals, a MixSelectModel list and the car types
 * each come through a success method carrying the BaseModel, or a failure method carrying the
 * error text.
 */
package com.fenmevio.pps.mvpview.car;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.car.CarManagerTotalModel;
import com.fenmevio.pps.model.car.CarTypeModel;

import java.util.List;

/**
 * 运维-车辆管理-列表
 */

public interface CarManagerListView extends BaseMvpView {

    /**
     * 车辆管理请求成功
     */
    void carListSuccess(BaseModel<CarManagerTotalModel> baseModel);

    /**
     * 车辆管理请求失败
     */
    void carListFail(String error);

    /**
     * Same MixSelectModel list callback shape as in CarAlarmView; dbSelectFail reports its
     * failure.
     */
    void dbSelectSuccess(BaseModel<List<MixSelectModel>> baseModel);

    void dbSelectFail(String error);

    //车辆类型请求成功
    void carTypeSucceess(BaseModel<List<CarTypeModel>> baseModel);

    //车辆类型请求失败
    void carTypeFail(String error);
}
