/*
 * Drives an alarm details screen through five requests: loading one alarm's details, uploading and
 * deleting attached pictures, submitting the handling of the alarm, and updating a news item's
 * read status. Each method passes an apiStores request to addSubscription and reports back through
 * the view's paired success and failure methods. Dialog handling differs between them. Details and
 * picture deletion close the dialog in onFinish, while upload and handling close it in onSuccess
 * and onFail before notifying the view. The read-status call shows no dialog.
 */
package com.fenmevio.pps.presenter.lq;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.lq.AlarmDetailsModel;
import com.fenmevio.pps.model.lq.AlarmFileModel;
import com.fenmevio.pps.mvpview.lq.LqAlarmDetailsView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class LqAlarmDetailsPresenter extends BasePresenter<LqAlarmDetailsView> {

    public LqAlarmDetailsPresenter(LqAlarmDetailsView view) {
        attachView(view);
    }

    public void getAlarmDetailsNetwork(Map<String, Object> params) {
        mvpView.showDialog();
        addSubscription(apiStores.lqAlarmDetails(params), new APICallback<BaseModel<AlarmDetailsModel>>() {
            @Override
            public void onSuccess(BaseModel<AlarmDetailsModel> model) {
                mvpView.alarmDetailsSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.alarmDetailsFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * Takes multipart parts the caller has already built; the server answers with a list of
     * AlarmFileModel inside BaseModel.
     */
    public void uploadPicNetwork(List<MultipartBody.Part> multipartFiles) {
        mvpView.showDialog();
        addSubscription(apiStores.lqAlarmUploadPic(multipartFiles), new APICallback<BaseModel<List<AlarmFileModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<AlarmFileModel>> model) {
                // The dialog is dismissed before the view is notified, and onFinish is empty, so
                // whatever the view shows in alarmUpLoadPicSuccess is not followed by another
                // dismissDialog call from this callback.
                mvpView.dismissDialog();
                mvpView.alarmUpLoadPicSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.dismissDialog();
                mvpView.alarmUpLoadPicFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * position is final so the anonymous callback can capture it. It is not sent to the server;
     * only filedId is sent. It is handed back in alarmDelPicSuccess so the view can match the
     * response to an entry. For example, with position 2, alarmDelPicSuccess receives 2 together
     * with the response model.
     */
    public void delPicNetwork(final int position, long filedId) {
        mvpView.showDialog();

        addSubscription(apiStores.lqAlarmDelPic(filedId), new APICallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                mvpView.alarmDelPicSuccess(position, model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.alarmDelPicFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    public void dealNetwork(Map<String, Object> params) {
        mvpView.showDialog();
        addSubscription(apiStores.lqAlarmDeal(params), new APICallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                // As in uploadPicNetwork, the dialog is closed before the view hears the outcome,
                // and onFinish does nothing.
                mvpView.dismissDialog();
                mvpView.alarmDealSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.dismissDialog();
                mvpView.alarmDealFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 修改已读未读状态
     *
     * @param newsId
     */
    public void getReadStatusNetWork(long newsId) {
        addSubscription(apiStores.newsReadStatus(newsId), new APICallback<BaseModel<Boolean>>() {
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
