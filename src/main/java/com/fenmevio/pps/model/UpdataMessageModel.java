/*
 * Read-only result of a version check; version is a String, so any comparison with the installed
 * version is left to the caller.
 */
package com.fenmevio.pps.model;

import java.io.Serializable;

/**
 * 版本检测返回: 最新版本号, 下载路径和版本说明.
 */
public class UpdataMessageModel implements Serializable {
    private String version;
    private String downloadPath;
    private String versionInfo;

    public String getVersion() {
        return version;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getVersionInfo() {
        return versionInfo;
    }
}
