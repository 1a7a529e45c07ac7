/*
 * Base RxJava observer for API calls that maps stream events onto three hooks: each item goes to
 * onSuccess, and onFinish runs once at the end whether the stream completed or failed.
 */
package com.fenmevio.pps.retrofit;

import android.content.Intent;

import com.fenmevio.pps.MyApplication;
import com.fenmevio.pps.ui.LoginActivity;
import com.fenmevio.pps.utils.AppManager;
import com.fenmevio.pps.utils.PreferencesUtils;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public abstract class APICallback<M> extends DisposableObserver<M> {


    @Override
    public void onNext(M m) {
        onSuccess(m);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * 自定义错误信息
     * @param e /
     */
    @Override
    public void onError(Throwable e) {
        // Only HTTP status errors get mapped text. A 504, or a 502 or 404, replaces the message,
        // while a 302 keeps it but logs the user out first.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException)e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            if (code == 504) {
                msg = "网络不给力";
            }
            if (code == 502 || code == 404) {
                msg = "服务器异常，请稍后再试";
            }
            if(code==302){
                PreferencesUtils.putBoolean(MyApplication.getContext(),"logined",false);
                AppManager.getInstance().exit();
                Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(intent);
            }
            onFail(msg);
        }else {
            onFail(e.getMessage());
        }
        onFinish();
    }

    public abstract void onSuccess(M model);

    public abstract void onFail(String msg);

    public abstract void onFinish();
}
