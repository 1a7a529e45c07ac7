/*
 * Portrait-change callbacks: the portrait string on success, or an error text on failure.
 */
package com.fenmevio.pps.mvpview;

import com.fenmevio.pps.base.BaseMvpView;

/**
 * 修改用户头像回调界面
 */

public interface UserPortraitView extends BaseMvpView{
    /**
     * 修改用户头像成功回调
     */
    public void success(String portrait);

    public void faild(String error);
}
