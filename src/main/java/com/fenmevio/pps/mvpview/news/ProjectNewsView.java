/*
 * Declares one success and failure pair; success delivers a BaseModel wrapping a list of
 * ProjectNewsModel, and failure delivers a String message.
 */
package com.fenmevio.pps.mvpview.news;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.notice.ProjectNewsModel;

import java.util.List;

public interface ProjectNewsView extends BaseMvpView {
    void projectNewsListSucceed(BaseModel<List<ProjectNewsModel>> baseModel);

    void projectNewsListFail(String msg);
}
