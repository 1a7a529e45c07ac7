/*
 * Serializable wrapper for SnapshotModel entries. The list is not preset, so getList returns null
 * until setList runs.
 */
package com.fenmevio.pps.model.takephotos;

import java.io.Serializable;
import java.util.List;

/**
 * 拍照上传返回结构
 */

public class SnapshotStructionModel implements Serializable {

    private List<SnapshotModel> list;

    public List<SnapshotModel> getList() {
        return list;
    }

    public void setList(List<SnapshotModel> list) {
        this.list = list;
    }
}
