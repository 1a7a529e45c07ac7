/*
 * Declares three success and failure pairs: news types as a list of NewsNoticeModel, a news list
 * as NewsStructionModel, and a Boolean read-status update. The methods are declared in mixed order
 * rather than grouped by pair.
 */
package com.fenmevio.pps.mvpview.news;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.news.NewsNoticeModel;
import com.fenmevio.pps.model.news.NewsStructionModel;

import java.util.List;

public interface NewsView extends BaseMvpView {
    void newsTypeSuccess(BaseModel<List<NewsNoticeModel>> baseModel);

    void updateReadStatusSuccess(BaseModel<Boolean>modelBaseModel);

    void newsListSuccess(BaseModel<NewsStructionModel> baseModel);

    void updateReadStatusFail(String msg);

    void newsTypeFail(String msg);

    void newsListFail(String msg);
}
