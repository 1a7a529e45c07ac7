/*
 * Holds a serializable list of LqLevelModel; unlike the alarm holder, the list stays null until
 * setList is called.
 */
package com.fenmevio.pps.model.lq;

import java.io.Serializable;
import java.util.List;

public class LqLevelTotalModel implements Serializable{
    private List<LqLevelModel> list;

    public List<LqLevelModel> getList() {
        return list;
    }

    public void setList(List<LqLevelModel> list) {
        this.list = list;
    }
}
