/*
 * Declares two success and failure pairs: a weight list delivered as SwWeightTotalModel and level
 * chart data as SwLevelModel, each success wrapped in BaseModel and each failure a String.
 */
package com.fenmevio.pps.mvpview.sw;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.sw.SwLevelModel;
import com.fenmevio.pps.model.sw.SwWeightTotalModel;

public interface SwWeightView extends BaseMvpView{

    void swWeightListSuccess(BaseModel<SwWeightTotalModel> swWeightTotalModel);

    void swWeightListFail(String msg);

    void swLevelChatSuccess(BaseModel<SwLevelModel> swLevelModel);

    void swLevelChatFail(String msg);
}
