/*
 * One snapshot picture plus two client-side flags that let a screen tell server images from local
 * ones and decide which may be removed.
 */
package com.fenmevio.pps.model.takephotos;

import java.io.Serializable;

/**
 * 随手拍的一张图片. imgName 为服务器文件名或本地路径;
 * fromNet 和 canDelete 只在客户端使用.
 */
public class SnapshotDetailModel implements Serializable {
    private String imgName;
    /**
     * A new instance starts with both flags false, so a picture is neither deletable nor marked as
     * from the network until a setter changes it.
     */
    private boolean canDelete;
    private boolean fromNet;

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public boolean isFromNet() {
        return fromNet;
    }

    public void setFromNet(boolean fromNet) {
        this.fromNet = fromNet;
    }
}
