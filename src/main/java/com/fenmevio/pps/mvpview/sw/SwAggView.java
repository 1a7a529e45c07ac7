/*
 * Declares one success and failure pair; success delivers a SwAggregateTotalModel wrapped in
 * BaseModel, and failure delivers a String message.
 */
package com.fenmevio.pps.mvpview.sw;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.sw.SwAggregateTotalModel;

public interface SwAggView extends BaseMvpView{

    void swAggListSuccess(BaseModel<SwAggregateTotalModel> swAggregateTotalModel);

    void swAggListFail(String msg);
}
