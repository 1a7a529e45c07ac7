/*
 * Extends MixSelectView with one success and failure pair whose success payload is a
 * SwAlarmTotalModel wrapped in BaseModel.
 */
package com.fenmevio.pps.mvpview.sw;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.sw.SwAlarmTotalModel;
import com.fenmevio.pps.mvpview.MixSelectView;

public interface SwAlarmListView extends MixSelectView {
    void swAlarmListSuccess(BaseModel<SwAlarmTotalModel> swAlarmTotalModel);

    void swAlarmListFail(String msg);
}
