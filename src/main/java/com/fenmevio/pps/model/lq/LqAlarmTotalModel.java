/*
 * Wraps a list of LqAlarmModel in a serializable holder whose list starts empty rather than null.
 */
package com.fenmevio.pps.model.lq;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LqAlarmTotalModel implements Serializable{
    private List<LqAlarmModel> list;

    /**
     * After construction, getList stays non-null until setList(null) is called.
     */
    public LqAlarmTotalModel() {
        this.list = new ArrayList<>();
    }

    public List<LqAlarmModel> getList() {
        return list;
    }

    public void setList(List<LqAlarmModel> list) {
        this.list = list;
    }
}
