/*
 * Read-only vehicle alarm with its type code, plate, time and contact details. speed and load are
 * Strings, so any number or unit check is left to the code that reads them, and a primitive
 * alamType reads 0 when absent, which is neither listed type.
 */
package com.fenmevio.pps.model.car;

import java.io.Serializable;

/**
 * 车辆报警: alamType 2 为超速报警, 3 为出栏报警.
 */
public class CarAlarmModel implements Serializable {
    private int alamType;
    private String carNumber;
    private String alamTime;
    private String speed;
    private String load;
    private String contact;
    private String contactPhone;

    public int getAlamType() {
        return alamType;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getAlamTime() {
        return alamTime;
    }

    public String getSpeed() {
        return speed;
    }

    public String getLoad() {
        return load;
    }

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
