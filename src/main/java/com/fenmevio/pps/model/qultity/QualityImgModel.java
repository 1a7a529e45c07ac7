/*
 * Read-only image entry: its id and path have getters here but no setters.
 */
package com.fenmevio.pps.model.qultity;

import java.io.Serializable;

/**
 * 整改单或回复的图片, filePath 为相对服务器根的路径.
 */
public class QualityImgModel implements Serializable {
    private long id;
    private String filePath;

    public long getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }
}
