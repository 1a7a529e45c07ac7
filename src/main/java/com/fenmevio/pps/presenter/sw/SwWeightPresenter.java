/*
 * Presenter for SwWeightView with two requests: a table fetched by parameter map and a single item
 * fetched by id. Each runs under the progress dialog that onFinish dismisses. Replies reach the
 * view as BaseModel objects or as failure messages.
 */
package com.fenmevio.pps.presenter.sw;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.sw.SwLevelModel;
import com.fenmevio.pps.model.sw.SwWeightTotalModel;
import com.fenmevio.pps.mvpview.sw.SwWeightView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.Map;

public class SwWeightPresenter extends BasePresenter<SwWeightView> {

    public SwWeightPresenter(SwWeightView swWeightView) {
        attachView(swWeightView);
    }

    /**
     * 负荷表格
     * @param params
     */
    public void  swWeightListNetwork(Map<String,Object> params){
        // params passes unchanged to swWeightList, and the reply is a SwWeightTotalModel.
        mvpView.showDialog();
        addSubscription(apiStores.swWeightList(params), new APICallback<BaseModel<SwWeightTotalModel>>() {
            @Override
            public void onSuccess(BaseModel<SwWeightTotalModel> model) {
                mvpView.swWeightListSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.swWeightListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * 负荷详情
     * @param id
     */
    public void swLevelChartNetwork(long id){
        mvpView.showDialog();
        // The id goes to apiStores.swChartDate; the reply is typed SwLevelModel and is delivered
        // to swLevelChatSuccess or swLevelChatFail, so any change here must keep those view names
        // and types in step.
        addSubscription(apiStores.swChartDate(id), new APICallback<BaseModel<SwLevelModel>>() {
            @Override
            public void onSuccess(BaseModel<SwLevelModel> model) {
                mvpView.swLevelChatSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.swLevelChatFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
}
