package com.fenmevio.pps.mvpview;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.notice.AfficheModule;

/**
 * 公告详情请求数据结果界面
 */

public interface AfficheDetailView extends BaseMvpView {

    /**
     * 公告详情请求成功
     */
    void success(BaseModel<AfficheModule> baseBean);

    /**
     * 公告详情请求失败
     */
    void fail(String error);

    /**
     * 更新消息阅读状态成功
     */
    void updateReadStatusSuccess(BaseModel<Boolean> baseModel);

    /**
     * 更新消息阅读状态失败
     */
    void updateReadStatusFail(String error);

}
