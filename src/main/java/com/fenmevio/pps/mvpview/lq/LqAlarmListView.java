/*
 * Extends MixSelectView with one success and failure pair for an alarm list; the success payload
 * is a LqAlarmTotalModel wrapped in BaseModel.
 */
package com.fenmevio.pps.mvpview.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.lq.LqAlarmTotalModel;
import com.fenmevio.pps.mvpview.MixSelectView;

public interface LqAlarmListView extends MixSelectView{
    void lqAlarmListSuccess(BaseModel<LqAlarmTotalModel> lqAlarmTotalModel);

    void lqAlarmListFail(String msg);
}
