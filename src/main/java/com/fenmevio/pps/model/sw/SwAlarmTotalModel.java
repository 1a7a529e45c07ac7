/*
 * Serializable wrapper for SwAlarmModel entries. The list starts empty, and getList hands out that
 * same list, so callers' changes show here.
 */
package com.fenmevio.pps.model.sw;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛物-实时报警
 */

public class SwAlarmTotalModel implements Serializable {
    private List<SwAlarmModel> list = new ArrayList<>();

    public List<SwAlarmModel> getList() {
        return list;
    }

    public void setList(List<SwAlarmModel> list) {
        this.list = list;
    }


}
