/*
 * Callbacks for the car-alarm screen. Each result comes as a success/failure pair: the alarm
 * totals, a list of MixSelectModel entries, and the read-status update.
 */
package com.fenmevio.pps.mvpview.car;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.car.CarAlarmTotalModel;

import java.util.List;

/**
 * 车辆报警
 */

public interface CarAlarmView extends BaseMvpView {

    //车辆报警成功
    void carAlarmSuccess(BaseModel<CarAlarmTotalModel> baseModel);

    //车辆报警失败
    void carAlarmFail(String error);

    /**
     * Delivers the MixSelectModel list; its failure arrives through dbSelectFail.
     */
    void dbSelectSuccess(BaseModel<List<MixSelectModel>> baseModel);

    void dbSelectFail(String error);

    //更新消息阅读状态成功
    void updateReadStatusSuccess(BaseModel<Boolean> baseModel);

    //更新消息阅读状态失败
    void updateReadStatusFail(String error);
}
