/*
 * Holds a work number, a timeStatus that stays -1 until set, and an atteLog list that starts
 * empty; Lombok generates the accessors that are not written by hand.
 */
package com.fenmevio.pps.model.attendance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResultModel implements Serializable {
    private String workNumber;
    private int timeStatus=-1;

    public List<PerformanceModel> getAtteLog() {
        return atteLog;
    }

    public void setAtteLog(List<PerformanceModel> atteLog) {
        this.atteLog = atteLog;
    }

    private List<PerformanceModel> atteLog = new ArrayList<>();
}
