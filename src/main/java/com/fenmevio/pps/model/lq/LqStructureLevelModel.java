/*
 * Immutable display cell of text: num is already a String, so any number formatting happens before
 * construction.
 */
package com.fenmevio.pps.model.lq;

import java.io.Serializable;

/**
 * 列表格子或图表点: 名称, 数值文字, 超标信息和等级.
 */
public class LqStructureLevelModel implements Serializable {
    private String name;
    private String num;
    private String msg;
    private Integer status;

    /**
     * The two-argument form leaves msg and status null, for cells that carry no exceedance info.
     */
    public LqStructureLevelModel(String name, String num) {
        this.name = name;
        this.num = num;
    }

    /**
     * status is a boxed Integer, so passing null here also means no level.
     */
    public LqStructureLevelModel(String name, String num, String msg, Integer status) {
        this.name = name;
        this.num = num;
        this.msg = msg;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStatus() {
        return status;
    }
}
