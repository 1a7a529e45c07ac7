/*
 * Declares four success and failure pairs: two lookups that each return a list of TreeModule
 * nodes, and add and delete operations whose successes receive an untyped BaseModel.
 */
package com.fenmevio.pps.mvpview.takephotos;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.tree.TreeModule;

import java.util.List;

public interface AddTakePhotosView extends BaseMvpView {
    void getPersonSucceeed(BaseModel<List<TreeModule>> baseModel);

    void getPersonFail(String msg);

    void getLocationSucceed(BaseModel<List<TreeModule>> baseModel);

    void getLocationFail(String msg);

    void addSucceed(BaseModel baseModel);

    void addFail(String msg);

    void deleteSucceed(BaseModel baseModel);

    void deleteFail(String msg);
}
