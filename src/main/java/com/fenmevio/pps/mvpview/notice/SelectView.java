/*
 * Declares one success and failure pair whose success payload is a list of TreeModule nodes
 * wrapped in BaseModel, with a String message on failure.
 */
package com.fenmevio.pps.mvpview.notice;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.tree.TreeModule;

import java.util.List;

public interface SelectView extends BaseMvpView {
    void selectSucceeed(BaseModel<List<TreeModule>> baseModel);
    void selectFail(String msg);
}
