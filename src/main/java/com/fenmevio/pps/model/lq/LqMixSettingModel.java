/*
 * Read-only site settings. The four temperature fields are int flags, so a value that is absent
 * reads as 0 and, under the rule that 1 means shown, hides that item.
 */
package com.fenmevio.pps.model.lq;

import java.io.Serializable;

/**
 * 拌合站设置 (沥青和水稳共用).
 * 温度项为 1 时显示; aggregateName 以逗号分隔, 先骨料后粉料.
 */
public class LqMixSettingModel implements Serializable {
    private int outMouthTemp;
    private int asphaltTemp;
    private int stoneTemp;
    private int mixingTemp;
    /**
     * With aggregateNum 3 and powderNum 1, the first three comma-separated names in aggregateName
     * are aggregates and the fourth is a powder.
     */
    private int aggregateNum;
    private int powderNum;
    private String aggregateName;

    public int getOutMouthTemp() {
        return outMouthTemp;
    }

    public int getAsphaltTemp() {
        return asphaltTemp;
    }

    public int getStoneTemp() {
        return stoneTemp;
    }

    public int getMixingTemp() {
        return mixingTemp;
    }

    public int getAggregateNum() {
        return aggregateNum;
    }

    public int getPowderNum() {
        return powderNum;
    }

    public String getAggregateName() {
        return aggregateName;
    }
}
