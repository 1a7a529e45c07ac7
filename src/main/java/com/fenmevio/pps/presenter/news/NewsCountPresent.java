/*
 * Handles the unread news count and app version updates for a NewsCountView. getNewsCountNetWork
 * and checkVersion are plain requests whose results go straight to the view. upDataApp fetches a
 * URL and hands the view a raw ResponseBody, and makeApp accepts such a body and passes it to
 * Utils.makeApk. No method here shows a loading dialog, so each onFinish is empty.
 */
package com.fenmevio.pps.presenter.news;

import android.content.Context;
import android.util.Log;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.UpdataMessageModel;
import com.fenmevio.pps.mvpview.news.NewsCountView;
import com.fenmevio.pps.retrofit.APICallback;
import com.fenmevio.pps.retrofit.MakeApkCallBack;
import com.fenmevio.pps.utils.Utils;

import java.io.File;
import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class NewsCountPresent extends BasePresenter<NewsCountView> {

    public NewsCountPresent(NewsCountView view) {
        attachView(view);
    }

    public void getNewsCountNetWork() {
        addSubscription(apiStores.newsConut(), new APICallback<BaseModel<Integer>>() {
            @Override
            public void onSuccess(BaseModel<Integer> model) {
                mvpView.newsCountSucceed(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.newsCountFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 版本检测
     *
     */
    public void checkVersion(Context context) {
        // Utils.getVersion supplies the installed app's version string, which is logged and then
        // sent to the server as a form part.
        String version = Utils.getVersion(context);
        Log.i("mainactivity", "checkVersion: 当前版本 "+version);
        RequestBody requestBody = Utils.makeBody(version);
        // Both values are wrapped as RequestBody parts and sent under the keys platform and
        // version. The platform value is the fixed string "1" on every call.
        RequestBody platform = Utils.makeBody("1");
        HashMap<String, RequestBody> maps = new HashMap<>();
        maps.put("platform", platform);
        maps.put("version", requestBody);

        addSubscription(apiStores.getVersionUpdata(maps), new APICallback<BaseModel<UpdataMessageModel>>() {
            @Override
            public void onSuccess(BaseModel<UpdataMessageModel> model) {
                mvpView.versionSuccess(model);
            }

            @Override
            public void onFail(String msg) {
                mvpView.versionFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 更新
     *
     * @param url
     */
    public void upDataApp(String url) {
        // The URL goes straight to apiStores.upDataApp. The response is typed as a plain
        // ResponseBody rather than a BaseModel, so the view receives the unparsed body.
        addSubscription(apiStores.upDataApp(url), new APICallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                mvpView.upDataSuccess(responseBody);
            }

            @Override
            public void onFail(String msg) {
                mvpView.upDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 保存Apk
     *
     * @param body
     */
    public void makeApp(ResponseBody body) {
        // This step does not go through addSubscription: Utils.makeApk drives the three callbacks.
        // Each one is forwarded to the view unchanged, so every progress value reported by makeApk
        // reaches apkProgress.
        Utils.makeApk(body, new MakeApkCallBack() {
            @Override
            public void success(File file) {
                mvpView.apkSuccess(file);
            }

            @Override
            public void faild(String message) {
                mvpView.apkFail(message);
            }

            @Override
            public void getProgress(int progress) {
                mvpView.apkProgress(progress);
            }
        });
    }
}
