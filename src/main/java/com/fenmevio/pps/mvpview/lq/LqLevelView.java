/*
 * Declares a single success and failure callback pair; success receives a LqLevelTotalModel inside
 * a BaseModel, and failure receives a String message.
 */
package com.fenmevio.pps.mvpview.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.lq.LqLevelTotalModel;

public interface LqLevelView extends BaseMvpView{

    void qlLevelListSuccess(BaseModel<LqLevelTotalModel> baseModel);

    void qlLevelListFail(String msg);
}
