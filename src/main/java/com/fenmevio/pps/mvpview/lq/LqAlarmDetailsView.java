/*
 * Declares success and failure callback pairs for five operations: alarm details, dealing with an
 * alarm, picture upload, picture deletion and read-status update. Each success receives a
 * BaseModel wrapper and each failure receives a String message.
 */
package com.fenmevio.pps.mvpview.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.lq.AlarmDetailsModel;
import com.fenmevio.pps.model.lq.AlarmFileModel;

import java.util.List;

public interface LqAlarmDetailsView extends BaseMvpView{

    void alarmDetailsSuccess(BaseModel<AlarmDetailsModel> alarmDetailsModel);

    void alarmDetailsFail(String msg);

    void alarmDealSuccess(BaseModel baseModel);

    void alarmDealFail(String msg);

    void alarmUpLoadPicSuccess(BaseModel<List<AlarmFileModel>> baseModel);

    void alarmUpLoadPicFail(String msg);

    /**
     * The position argument comes back with the result, so the implementer can match the outcome
     * to the entry it concerns.
     */
    void alarmDelPicSuccess(int position, BaseModel baseModel);

    void alarmDelPicFail(String msg);

    void updateReadStatusSuccess(BaseModel<Boolean>modelBaseModel);

    void updateReadStatusFail(String msg);
}
