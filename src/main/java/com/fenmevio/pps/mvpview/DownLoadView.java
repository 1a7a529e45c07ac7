/*
 * Download callbacks: the raw OkHttp ResponseBody on success, or a message on failure.
 */
package com.fenmevio.pps.mvpview;

import com.fenmevio.pps.base.BaseMvpView;

import okhttp3.ResponseBody;

public interface DownLoadView extends BaseMvpView {

    void downLoadSucceed(ResponseBody responseBody);

    void downLoadFailed(String msg);
}
