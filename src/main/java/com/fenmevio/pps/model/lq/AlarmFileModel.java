/*
 * Image entry for alarm handling; only path has a setter, so a local image built in code carries a
 * path while id stays 0 and fileName stays null.
 */
package com.fenmevio.pps.model.lq;

import java.io.Serializable;

/**
 * 报警处理的图片: 本地图片只有 path, 已上传的有 id 和 fileName.
 */
public class AlarmFileModel implements Serializable {
    private long id;
    private String path;
    private String fileName;

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }
}
