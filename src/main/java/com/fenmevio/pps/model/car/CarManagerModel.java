/*
 * Holds one car record as a plain serializable bean of strings, ints and longs, with a get/set
 * pair per field and no validation or conversion. Numeric fields start at 0 and strings at null,
 * so an unset id, orgId or load reads as 0, not as missing. carMark, carType and isIssued are raw
 * int codes whose allowed values are not checked here.
 */
package com.fenmevio.pps.model.car;

import java.io.Serializable;

public class CarManagerModel implements Serializable {
    /**
     * Kept as a string, so no date format is parsed or enforced.
     */
    private String addTime;
    private int carMark;
    private String carNumber;
    private int carType;
    private String contact;
    private String contactPhone;
    private String data2;
    private String gpsCardNumber;
    private long id;
    /**
     * An int, not a boolean, so its accessor is getIsIssued and bean tools derive the property
     * name isIssued.
     */
    private int isIssued;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getCarMark() {
        return carMark;
    }

    public void setCarMark(int carMark) {
        this.carMark = carMark;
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

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public String getGpsCardNumber() {
        return gpsCardNumber;
    }

    public void setGpsCardNumber(String gpsCardNumber) {
        this.gpsCardNumber = gpsCardNumber;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsIssued() {
        return isIssued;
    }

    public void setIsIssued(int isIssued) {
        this.isIssued = isIssued;
    }

    public int getLoad() {
        return load;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getRfCardNumber() {
        return rfCardNumber;
    }

    public void setRfCardNumber(String rfCardNumber) {
        this.rfCardNumber = rfCardNumber;
    }

    /**
     * Declared after the accessors, but load, orgId and rfCardNumber behave like the fields at the
     * top and take part in serialization the same way.
     */
    private int load;
    private long orgId;
    private String rfCardNumber;
}
