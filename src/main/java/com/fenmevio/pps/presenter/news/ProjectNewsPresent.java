/*
 * Fetches the project news list for the ProjectNewsView attached at construction.
 * getProjectNewsListNetWork shows a loading dialog and queues apiStores.projectNewsList with the
 * caller's map through addSubscription. It forwards the list or failure message to the view and
 * hides the dialog in onFinish.
 */
package com.fenmevio.pps.presenter.news;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.notice.ProjectNewsModel;
import com.fenmevio.pps.mvpview.news.ProjectNewsView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

public class ProjectNewsPresent extends BasePresenter<ProjectNewsView> {

    public ProjectNewsPresent(ProjectNewsView view) {
        attachView(view);
    }

    /**
     * The map is used as the caller built it; this class adds no paging or filter keys.
     */
    public void getProjectNewsListNetWork(Map<String, Object> maps) {
        mvpView.showDialog();
        addSubscription(apiStores.projectNewsList(maps), new APICallback<BaseModel<List<ProjectNewsModel>>>() {

            @Override
            public void onSuccess(BaseModel<List<ProjectNewsModel>> model) {
                mvpView.projectNewsListSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.projectNewsListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
}
