package com.fenmevio.pps.mvpview;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.LoginModel;

/**
 * 登陆请求回调
 */

public interface LoginView extends BaseMvpView{

    /**
     * 登陆成功回调
     * @param baseModel
     */
    void loginSuccess(BaseModel<LoginModel> baseModel);

    /**
     * 登陆失败回调
     * @param error
     */
    void loginFail(String error);
}
