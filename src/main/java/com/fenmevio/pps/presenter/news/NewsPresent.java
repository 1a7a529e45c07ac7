/*
 * Loads the news list and news types and marks an item as read, for the NewsView attached at
 * construction. Each call queues an apiStores request with addSubscription and routes the result
 * to a success or failure method on the view. The list and read-status calls wrap the request in a
 * loading dialog that onFinish hides; getNewsType shows none.
 */
package com.fenmevio.pps.presenter.news;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.news.NewsNoticeModel;
import com.fenmevio.pps.model.news.NewsStructionModel;
import com.fenmevio.pps.mvpview.news.NewsView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

public class NewsPresent extends BasePresenter<NewsView> {

    public NewsPresent(NewsView view) {
        attachView(view);
    }

    /**
     * The filter map is forwarded unchanged to apiStores.newsList, and the whole result arrives as
     * one NewsStructionModel.
     */
    public void getNewsNetWork (Map<String, Object> maps){
        mvpView.showDialog();
        addSubscription(apiStores.newsList(maps), new APICallback<BaseModel<NewsStructionModel>>() {
            @Override
            public void onSuccess(BaseModel<NewsStructionModel> model) {
                mvpView.newsListSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.newsListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * The choice value is passed as given to apiStores.newsType. Nothing here limits its range,
     * and no dialog is shown, which is why onFinish is empty.
     */
    public void getNewsType (int choice) {
        addSubscription(apiStores.newsType(choice), new APICallback<BaseModel<List<NewsNoticeModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<NewsNoticeModel>> model) {
                mvpView.newsTypeSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.newsTypeFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 将通知、新闻改变为已读
     * @param id 数据库id
     */
    public void  getReadStatusNetWork(long id){

        mvpView.showDialog();
        // The id goes to apiStores.newsReadStatus, the same call NoticePresent makes for this. The
        // Boolean in the reply is handed to the view without being read here.
        addSubscription(apiStores.newsReadStatus(id), new APICallback<BaseModel<Boolean>>() {
            @Override
            public void onSuccess(BaseModel<Boolean> model) {
                mvpView.updateReadStatusSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.updateReadStatusFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
}
