/*
 * Wraps a list of CarAlarmModel entries that starts empty, so getList returns a non-null list
 * until setList replaces it, possibly with null.
 */
package com.fenmevio.pps.model.car;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarAlarmTotalModel implements Serializable {
    private List<CarAlarmModel> list = new ArrayList<>();

    public List<CarAlarmModel> getList() {
        return list;
    }

    public void setList(List<CarAlarmModel> list) {
        this.list = list;
    }
}
