/*
 * Logs a user in by sending username, password and device IMEI as a string map, then reports the
 * wrapped LoginModel or an error message to LoginView. A progress dialog is shown before the
 * request is sent and dismissed in onFinish.
 */
package com.fenmevio.pps.presenter;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.LoginModel;
import com.fenmevio.pps.mvpview.LoginView;
import com.fenmevio.pps.retrofit.APICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录Presenter
 */
public class LoginPresenter extends BasePresenter<LoginView> {


    public LoginPresenter(LoginView loginView) {
        attachView(loginView);
    }

    /**
     * 登录方法
     *
     * @param loginName 用户名
     * @param psd       密码
     * @param imeiCode  手机识别码
     */
    public void login(String loginName, String psd, String imeiCode) {
        mvpView.showDialog();
        // The keys must match the field names the login endpoint reads; the map is built fresh on
        // each call, so the presenter keeps no credentials between attempts.
        Map<String, String> params = new HashMap<>(2);
        params.put("username", loginName);
        params.put("password", psd);
        params.put("imei", imeiCode);
        addSubscription(apiStores.login(params), new APICallback<BaseModel<LoginModel>>() {
            @Override
            public void onSuccess(BaseModel<LoginModel> baseModel) {
                // The whole wrapper is passed on, so judging whether the login itself succeeded is
                // left to the view.
                mvpView.loginSuccess(baseModel);
            }

            @Override
            public void onFail(String msg) {
                mvpView.loginFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.dismissDialog();
            }
        });
    }

}
