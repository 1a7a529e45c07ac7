/*
 * Callback for a download that reports the finished File, int progress updates, or an error text.
 */
package com.fenmevio.pps.retrofit;

import java.io.File;

public interface MakeApkCallBack {
    void success(File file);
    void getProgress(int progress);
    void faild(String error);
}
