/*
 * Extends MixSelectView with two success and failure pairs: one delivers a list of
 * LqOutputCountModel entries and the other a Boolean read-status result, both wrapped in
 * BaseModel.
 */
package com.fenmevio.pps.mvpview.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.lq.LqOutputCountModel;
import com.fenmevio.pps.mvpview.MixSelectView;

import java.util.List;

public interface LqOutputCountView extends MixSelectView{

    void lqOutputCountSuccess(BaseModel<List<LqOutputCountModel>> lqOutputCountModel);

    void lqOutputCountFail(String msg);

    void updateReadStatusSuccess(BaseModel<Boolean>modelBaseModel);

    void updateReadStatusFail(String msg);
}
