/*
 * Read-only mixing record inside a transport detail: time, bhName, weight, mixing time, a name, a
 * paving level and content text. weight is a primitive double that reads 0.0 when absent, while
 * mixingTime and pavingLevel are boxed and may be null.
 */
package com.fenmevio.pps.model.materials;

import java.io.Serializable;

/**
 * 运料详情的一条拌合记录.
 */
public class MaterialsInfoModel implements Serializable {
    private String time;
    private String bhName;
    private double weight;
    private Integer mixingTime;
    private String name;
    private Integer pavingLevel;
    private String content;

    public String getTime() {
        return time;
    }

    public String getBhName() {
        return bhName;
    }

    public double getWeight() {
        return weight;
    }

    public Integer getMixingTime() {
        return mixingTime;
    }

    public String getName() {
        return name;
    }

    public Integer getPavingLevel() {
        return pavingLevel;
    }

    public String getContent() {
        return content;
    }
}
