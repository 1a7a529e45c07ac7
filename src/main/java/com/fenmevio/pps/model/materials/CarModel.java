/*
 * Mutable dropdown entry; its setters let code build an entry itself, such as one with id 0 for
 * all, rather than only receive one.
 */
package com.fenmevio.pps.model.materials;

import java.io.Serializable;

/**
 * 车辆下拉项: id 为 0 表示全部.
 */
public class CarModel implements Serializable {
    private long id;
    private String carNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
}
