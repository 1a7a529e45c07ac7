/*
 * Extends MixSelectView with two success and failure pairs: a list of SwOutputCountModel entries
 * and a Boolean read-status result, each success wrapped in BaseModel.
 */
package com.fenmevio.pps.mvpview.sw;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.sw.SwOutputCountModel;
import com.fenmevio.pps.mvpview.MixSelectView;

import java.util.List;

public interface SwOutputCountView extends MixSelectView {

    void swOutputCountSuccess(BaseModel<List<SwOutputCountModel>> swOutputCountModel);

    /**
     * Failure counterpart of swOutputCountSuccess, despite the shorter name.
     */
    void swOutCountFail(String msg);

    void updateReadStatusSuccess(BaseModel<Boolean>modelBaseModel);

    void updateReadStatusFail(String msg);
}
