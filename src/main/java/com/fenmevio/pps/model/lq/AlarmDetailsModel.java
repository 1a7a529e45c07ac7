/*
 * Read-only alarm detail: a nullable Integer level, time, content and the list of handling
 * records.
 */
package com.fenmevio.pps.model.lq;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报警详情 (沥青和水稳共用).
 */
public class AlarmDetailsModel implements Serializable {
    private Integer alarmLevel;
    private String alarmTime;
    private String alarmContent;
    /**
     * Starts as an empty list, so a new object returns no null here; anything that writes the
     * field directly can still set it to null.
     */
    private List<AlarmHistoryModel> history = new ArrayList<>();

    public Integer getAlarmLevel() {
        return alarmLevel;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public List<AlarmHistoryModel> getHistory() {
        return history;
    }
}
