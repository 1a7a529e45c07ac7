/*
 * Serializable wrapper for SwLevelModel entries. The list starts empty rather than null, but
 * setList stores whatever list it is given.
 */
package com.fenmevio.pps.model.sw;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据封装-筛物料层
 */

public class SwLevelTotalModel implements Serializable {
    private List<SwLevelModel> list = new ArrayList<>();

    public List<SwLevelModel> getList() {
        return list;
    }

    public void setList(List<SwLevelModel> list) {
        this.list = list;
    }


}
