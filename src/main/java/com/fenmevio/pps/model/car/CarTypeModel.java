/*
 * Read-only dropdown entry whose value is an int code, unlike the long id used by MixSelectModel.
 */
package com.fenmevio.pps.model.car;

import java.io.Serializable;

/**
 * 车辆类型下拉项: value 为类型代码 (1 运输车辆), name 为显示名.
 */
public class CarTypeModel implements Serializable {
    private int value;
    private String name;

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
