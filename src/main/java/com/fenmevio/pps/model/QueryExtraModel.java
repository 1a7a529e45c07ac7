/*
 * Mutable set of filter choices that a list screen and the query screen read and write through
 * plain getters and setters. Ids are kept next to their display names, so a screen can both send
 * the id and show the current choice. No method checks or links fields: a caller that changes bdId
 * must update bdName itself, and startTime is never compared with endTime.
 */
package com.fenmevio.pps.model;

import java.io.Serializable;

/**
 * 筛选条件, 在列表页和 QueryActivity 之间传递.
 * alarmStatus 为 0 和 dealStatus 为 -1 表示全部.
 */
public class QueryExtraModel implements Serializable {
    /**
     * A long that is never set reads as 0, and the same holds for mixId.
     */
    private long bdId;
    private String bdName;
    private long mixId;
    private String mixName;
    private String time;
    private String startTime;
    private String endTime;
    /**
     * Starts at 0, the all value, so a filter nobody touched asks for every alarm status.
     */
    private int alarmStatus = 0;
    /**
     * The all value here is -1, unlike alarmStatus, whose all value is 0, so code that resets both
     * filters must use the two different values.
     */
    private int dealStatus = -1;
    /**
     * carAlarmType, carId and carType have no initializer and start at 0; for carId that is the
     * same 0 that CarModel uses for all.
     */
    private int carAlarmType;
    private long carId;
    private String carNumber;
    private int carType;

    public long getBdId() {
        return bdId;
    }

    public void setBdId(long bdId) {
        this.bdId = bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public long getMixId() {
        return mixId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    public String getMixName() {
        return mixName;
    }

    public void setMixName(String mixName) {
        this.mixName = mixName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public int getCarAlarmType() {
        return carAlarmType;
    }

    public void setCarAlarmType(int carAlarmType) {
        this.carAlarmType = carAlarmType;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }
}
