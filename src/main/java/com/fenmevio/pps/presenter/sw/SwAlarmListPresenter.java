/*
 * Presenter behind SwAlarmListView that loads two dropdowns and an alarm list from apiStores,
 * forwarding each BaseModel or failure message to the matching view method. The dropdown loads run
 * without a dialog and do nothing in onFinish. Only the alarm list shows the progress dialog and
 * closes it in onFinish.
 */
package com.fenmevio.pps.presenter.sw;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.sw.SwAlarmTotalModel;
import com.fenmevio.pps.mvpview.sw.SwAlarmListView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

public class SwAlarmListPresenter extends BasePresenter<SwAlarmListView> {

    public SwAlarmListPresenter(SwAlarmListView swAlarmListView) {
        attachView(swAlarmListView);
    }

    /**
     * 标段下拉框
     * @param usId
     */
    public void bdSelectNetework(long usId){
        // usId is sent unchanged to bdSelect, while the view callbacks are spelled dbSelect, so
        // search both spellings when tracing this flow.
        addSubscription(apiStores.bdSelect(usId), new APICallback<BaseModel<List<MixSelectModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<MixSelectModel>> model) {
                mvpView.dbSelectSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.dbSelectFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 分项参数下拉框
     * @param bdId
     * @param type
     */
    public void mixSelectNetwork(long bdId,int type){
        // bdId and type go straight to mixSelect; both dropdowns deliver List<MixSelectModel>, but
        // through separate view methods, so the view can tell them apart.
        addSubscription(apiStores.mixSelect(bdId, type), new APICallback<BaseModel<List<MixSelectModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<MixSelectModel>> model) {
                mvpView.mixSelectSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.mixSelectFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 报警列表
     * @param params
     */
    public void getSwAlarmListNetwork(Map<String,Object> params){
        mvpView.showDialog();
        // params is passed through unchanged, and the reply type is SwAlarmTotalModel rather than
        // a plain list.
        addSubscription(apiStores.swAlarmList(params), new APICallback<BaseModel<SwAlarmTotalModel>>() {
            @Override
            public void onSuccess(BaseModel<SwAlarmTotalModel> model) {
                mvpView.swAlarmListSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.swAlarmListFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }
}
