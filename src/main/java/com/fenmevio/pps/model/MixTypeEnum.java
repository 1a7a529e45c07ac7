/*
 * Two site kinds, each tied to a fixed integer code; LI_QING has ordinal 0 but code 1, so
 * ordinal() and getValue() differ.
 */
package com.fenmevio.pps.model;

import java.io.Serializable;

/**
 * 拌合站类型, value 为服务端的站点类型 (app/getManagedSite 的 type).
 */
public enum MixTypeEnum implements Serializable {
    LI_QING(1),
    SHUI_WEN(2);

    private Integer value;

    private MixTypeEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
