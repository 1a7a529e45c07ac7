/*
 * Declares two callback pairs on top of BaseMvpView: a weight list delivered as LqWeightTotalModel
 * and level chart data as LqLevelModel, each success wrapped in BaseModel and each failure a
 * String.
 */
package com.fenmevio.pps.mvpview.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.lq.LqLevelModel;
import com.fenmevio.pps.model.lq.LqWeightTotalModel;

public interface LqWeightView extends BaseMvpView{

    void qlWeightListSuccess(BaseModel<LqWeightTotalModel> lqWeightTotalModel);

    void qlWeightListFail(String msg);

    void qlLevelChatSuccess(BaseModel<LqLevelModel> baseModel);

    void qlLevelChatFail(String msg);
}
