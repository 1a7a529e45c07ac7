/*
 * Declares one success and failure pair; success receives a SwLevelTotalModel inside a BaseModel,
 * and failure receives a String message.
 */
package com.fenmevio.pps.mvpview.sw;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.sw.SwLevelTotalModel;

public interface SwLevelView extends BaseMvpView{

    void swLevelListSuccess(BaseModel<SwLevelTotalModel> baseModel);

    void swLevelListFail(String msg);
}
