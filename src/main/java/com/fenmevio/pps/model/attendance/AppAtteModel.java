/*
 * Write-only clock-in payload: every field has a setter and none has a getter, so values leave the
 * object only through something that reads fields directly, such as a JSON serializer. Latitude
 * and longitude are Strings, so no numeric range is checked here.
 */
package com.fenmevio.pps.model.attendance;

import java.io.Serializable;

/**
 * 考勤打卡提交的 JSON body.
 */
public class AppAtteModel implements Serializable {
    /**
     * userId is a String while orgId is a long, so a caller sets the two ids from different types.
     */
    private String userId;
    private long orgId;
    private String atteTime;
    private String province;
    private String city;
    private String district;
    private String street;
    private String adCode;
    private String latitude;
    private String longitude;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setAtteTime(String atteTime) {
        this.atteTime = atteTime;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
