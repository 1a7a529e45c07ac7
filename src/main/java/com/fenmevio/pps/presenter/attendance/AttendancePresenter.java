/*
 * Connects an attendance screen to three server calls: fetching attendance history for a parameter
 * map, uploading a sign-in, and updating the read status of one news item. Each public method
 * hands an apiStores request to addSubscription along with an APICallback, and that callback
 * routes the outcome to a matching success or failure method on the attached view. The history and
 * submit calls open a progress dialog first and close it in onFinish. The read-status call opens
 * none, so its onFinish has nothing to do.
 */
package com.fenmevio.pps.presenter.attendance;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.attendance.AppAtteModel;
import com.fenmevio.pps.model.attendance.PerformanceModel;
import com.fenmevio.pps.model.attendance.ResultModel;
import com.fenmevio.pps.mvpview.attendance.AttendanceView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.List;
import java.util.Map;

/**
 * 考勤功能
 */

public class AttendancePresenter extends BasePresenter<AttendanceView> {
    /**
     * Attaches the view before any request method is used; every callback below calls mvpView with
     * no null check.
     */
    public AttendancePresenter(AttendanceView view) {
        attachView(view);
    }

    /**
     * 考勤历史记录
     *
     * @param params
     */
    public void attendanceHistoryNetWork(Map<String, Object> params) {
        // In this method the dialog is closed from onFinish below, not from onSuccess or onFail.
        mvpView.showDialog();
        addSubscription(apiStores.getAttendanceHistoryNetWork(params), new APICallback<BaseModel<ResultModel>>() {
            @Override
            public void onSuccess(BaseModel<ResultModel> model) {
                mvpView.attendanceHistorySucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.attendanceHistoryFailed(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

    /**
     * 考勤签到上传
     *
     * @param model
     */
    public void attendanceSubmit(AppAtteModel model) {
        mvpView.showDialog();
        // The server answers a sign-in upload with a list of PerformanceModel items, and the view
        // receives that list wrapped in BaseModel.
        addSubscription(apiStores.getAttendanceSubmitNetWork(model), new APICallback<BaseModel<List<PerformanceModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<PerformanceModel>> model) {
                mvpView.attendanceSubmitSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.attendanceSubmitFailed(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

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

            // Nothing to close here, because no dialog was opened for this request.
            @Override
            public void onFinish() {

            }
        });
    }
}
