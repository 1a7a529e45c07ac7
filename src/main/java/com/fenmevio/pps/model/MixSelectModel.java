package com.fenmevio.pps.model;

import java.io.Serializable;

/**
 * 标段或拌合站下拉项: value 为 id, name 为显示名.
 */
public class MixSelectModel implements Serializable {
    private long value;
    private String name;

    public long getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
