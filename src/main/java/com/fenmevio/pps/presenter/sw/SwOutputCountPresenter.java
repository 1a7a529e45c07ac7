/*
 * Presenter for SwOutputCountView with four requests: the bdSelect and mixSelect dropdowns, the
 * output-count table, and the read-status update. Each forwards its BaseModel reply or failure
 * message to a view method. Only the table request shows the progress dialog and closes it in
 * onFinish, while the other three leave onFinish empty. The view's failure method for the table is
 * named swOutCountFail.
 */
package com.fenmevio.pps.presenter.sw;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.sw.SwOutputCountModel;
import com.fenmevio.pps.mvpview.sw.SwOutputCountView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

public class SwOutputCountPresenter extends BasePresenter<SwOutputCountView> {

    public SwOutputCountPresenter(SwOutputCountView swOutputCountView) {
        attachView(swOutputCountView);
    }

    /**
     * 标段下拉框
     * @param usId
     */
    public void dbSelectNetwork(long usId){
        // This makes the same bdSelect request as in SwAlarmListPresenter, with the view methods
        // spelled dbSelect.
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
     * 监测点下拉框
     * @param bdId
     * @param type
     */
    public void mixSelectNetwork(long bdId,int type){
        // bdId and type pass straight to mixSelect; the List<MixSelectModel> reply is reported
        // through mixSelectSuccess.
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
     * 实时出水量表格
     * @param params
     */
    public void getSwOutputCountNetwork(Map<String,Object> params){
        mvpView.showDialog();
        // Unlike the other sw tables, this reply is a bare List<SwOutputCountModel> rather than a
        // total model.
        addSubscription(apiStores.swOutputCount(params), new APICallback<BaseModel<List<SwOutputCountModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<SwOutputCountModel>> model) {
                mvpView.swOutputCountSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.swOutCountFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * 更新阅读状态
     * @param id
     */
    public void getReadStatusNetWork(long id){

        // The Boolean reply goes to updateReadStatusSuccess; with no dialog, the view shows
        // nothing while this runs.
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

            }
        });
    }
}
