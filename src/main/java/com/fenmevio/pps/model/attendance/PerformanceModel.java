/*
 * Read-only clock-in record holding an id, a time string and an address split into province, city,
 * district and street. Unlike the submitted AppAtteModel body, it holds no coordinates or adCode.
 */
package com.fenmevio.pps.model.attendance;

import java.io.Serializable;

/**
 * 一条打卡记录: 打卡时间和打卡地点.
 */
public class PerformanceModel implements Serializable {
    private long id;
    private String atteTime;
    private String province;
    private String city;
    private String district;
    private String street;

    public long getId() {
        return id;
    }

    public String getAtteTime() {
        return atteTime;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
