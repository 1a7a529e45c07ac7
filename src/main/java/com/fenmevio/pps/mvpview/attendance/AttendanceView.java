package com.fenmevio.pps.mvpview.attendance;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.attendance.PerformanceModel;
import com.fenmevio.pps.model.attendance.ResultModel;

import java.util.List;

/**
 * 考勤提交历史返回接口
 */

public interface AttendanceView extends BaseMvpView {

    //考勤提交成功
    void attendanceSubmitSucceed(BaseModel<List<PerformanceModel>> model);

    //考勤提交失败
    void attendanceSubmitFailed(String error);

    //考勤历史记录成功
    void attendanceHistorySucceed(BaseModel<ResultModel> models);

    //考勤历史记录失败
    void attendanceHistoryFailed(String error);

    //更新消息阅读状态成功
    void updateReadStatusSuccess(BaseModel<Boolean> baseModel);

    //更新消息阅读状态失败
    void updateReadStatusFail(String error);
}
