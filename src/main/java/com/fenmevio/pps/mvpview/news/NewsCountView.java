/*
 * Declares success and failure callbacks for an Integer count, a raw response body, version info
 * and an APK file, plus apkProgress, which carries an int progress value separate from the
 * apkSuccess and apkFail outcomes.
 */
package com.fenmevio.pps.mvpview.news;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.UpdataMessageModel;

import java.io.File;

import okhttp3.ResponseBody;

public interface NewsCountView extends BaseMvpView {
    void newsCountSucceed(BaseModel<Integer> iModel);

    void newsCountFail(String msg);

    /**
     * Receives the raw OkHttp ResponseBody rather than a BaseModel, so the implementer must read
     * and close the body itself.
     */
    void upDataSuccess(ResponseBody response);

    void upDataFail(String msg);

    void versionSuccess(BaseModel<UpdataMessageModel> model);

    void versionFail(String msg);

    void apkSuccess(File file);

    void apkFail(String msg);

    void apkProgress(int progress);
}
