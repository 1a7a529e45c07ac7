/*
 * Read-only handling step: a status code naming the step, the suggestion and remark given, and who
 * acted and when. status is a primitive int, so a missing value reads as 0, which is none of the
 * listed steps.
 */
package com.fenmevio.pps.model.lq;

import java.io.Serializable;

/**
 * 报警的一条处理记录. status: 1 处理, 2 审核, 3 审批.
 */
public class AlarmHistoryModel implements Serializable {
    private int status;
    private String suggestion;
    private String remark;
    private String dealPersonName;
    private String dealTime;

    public int getStatus() {
        return status;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getRemark() {
        return remark;
    }

    public String getDealPersonName() {
        return dealPersonName;
    }

    public String getDealTime() {
        return dealTime;
    }
}
