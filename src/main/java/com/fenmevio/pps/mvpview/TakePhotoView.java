package com.fenmevio.pps.mvpview;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.takephotos.SnapshotModel;

/**
 * 拍照与视频列表界面
 */

public interface TakePhotoView {
    /**
     * 拍照列表请求成功
     */
    void success(BaseModel<SnapshotModel> baseBean);

    /**
     * 拍照列表请求失败
     */
    void faild(String error);

    //更新消息阅读状态成功
    void updateReadStatusSuccess(BaseModel<Boolean> baseModel);

    //更新消息阅读状态失败
    void updateReadStatusFail(String error);
}
