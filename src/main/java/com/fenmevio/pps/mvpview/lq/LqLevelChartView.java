/*
 * Declares two independent success and failure pairs, one carrying a LqLevelModel and one a
 * SwLevelModel, each wrapped in BaseModel; each failure delivers only a String message.
 */
package com.fenmevio.pps.mvpview.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.lq.LqLevelModel;
import com.fenmevio.pps.model.sw.SwLevelModel;

public interface LqLevelChartView extends BaseMvpView{

    void qlLevelSuccess(BaseModel<LqLevelModel> baseModel);

    void qlLevelFail(String msg);

    void swLevelSuccess(BaseModel<SwLevelModel> baseModel);

    void swLevelFail(String msg);
}
