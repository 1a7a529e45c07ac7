/*
 * Presenter for SwAggView that fetches an aggregate list through apiStores.swAggList. It forwards
 * the SwAggregateTotalModel reply or the failure message to the view, and wraps the request in the
 * progress dialog.
 */
package com.fenmevio.pps.presenter.sw;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.sw.SwAggregateTotalModel;
import com.fenmevio.pps.mvpview.sw.SwAggView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.Map;

public class SwAggPresenter extends BasePresenter<SwAggView> {

    public SwAggPresenter(SwAggView swAggView) {
        attachView(swAggView);
    }

    /**
     * 获取汇总列表
     * @param params
     */
    public void getSwAggListNetwork(Map<String,Object> params){
        // showDialog here is paired with dismissDialog in onFinish; onSuccess and onFail leave the
        // dialog alone.
        mvpView.showDialog();
        addSubscription(apiStores.swAggList(params), new APICallback<BaseModel<SwAggregateTotalModel>>() {
            @Override
            public void onSuccess(BaseModel<SwAggregateTotalModel> model) {
                mvpView.swAggListSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.swAggListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
}
