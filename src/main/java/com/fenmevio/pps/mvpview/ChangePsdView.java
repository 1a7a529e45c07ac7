package com.fenmevio.pps.mvpview;

import com.fenmevio.pps.base.BaseMvpView;

/**
 * 修改密码界面接口类
 */

public interface ChangePsdView extends BaseMvpView{

    /**
     * 密码修改成功
     * @param success
     */
    public void success(boolean success);
    /**
     * 密码修改失败
     * @param msg
     */
    public void faile(String msg);
}
