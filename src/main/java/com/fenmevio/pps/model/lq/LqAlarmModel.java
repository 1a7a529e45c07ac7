/*
 * Read-only row of the asphalt alarm list: ids, times, the formula code, an overall level and, for
 * each of six checks, a level plus a message. Each check has a Result field and a matching Msg
 * field, named oilStone, sieve, temp, asphaltTemp, aggTemp and mixingTemp. Times are Date objects
 * here, unlike the String times in most other models.
 */
package com.fenmevio.pps.model.lq;

import java.io.Serializable;
import java.util.Date;

/**
 * 沥青报警列表项. 各 Result 为等级 0-3, 空表示未检测.
 */
public class LqAlarmModel implements Serializable {
    private long id;
    private long dataId;
    private Date createTime;
    private Date productionTime;
    private String formulaCode;
    /**
     * A boxed Integer, so a null level can be told apart from level 0.
     */
    private Integer allLevel;
    private Integer oilStoneResult;
    private Integer sieveResult;
    private Integer tempResult;
    private Integer asphaltTempResult;
    private Integer aggTempResult;
    private Integer mixingTempResult;
    /**
     * A primitive int, so unlike the levels it is never null and reads 0 when absent.
     */
    private int dealStatus;
    /**
     * The Msg fields are in a different order from the Result fields above, with asphaltTemp
     * before temp, so match them by name and not by position.
     */
    private String oilStoneMsg;
    private String sieveMsg;
    private String asphaltTempMsg;
    private String tempMsg;
    private String aggTempMsg;
    private String mixingTempMsg;

    public long getId() {
        return id;
    }

    public long getDataId() {
        return dataId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getProductionTime() {
        return productionTime;
    }

    public String getFormulaCode() {
        return formulaCode;
    }

    public Integer getAllLevel() {
        return allLevel;
    }

    public Integer getOilStoneResult() {
        return oilStoneResult;
    }

    public Integer getSieveResult() {
        return sieveResult;
    }

    public Integer getTempResult() {
        return tempResult;
    }

    public Integer getAsphaltTempResult() {
        return asphaltTempResult;
    }

    public Integer getAggTempResult() {
        return aggTempResult;
    }

    public Integer getMixingTempResult() {
        return mixingTempResult;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public String getOilStoneMsg() {
        return oilStoneMsg;
    }

    public String getSieveMsg() {
        return sieveMsg;
    }

    public String getAsphaltTempMsg() {
        return asphaltTempMsg;
    }

    public String getTempMsg() {
        return tempMsg;
    }

    public String getAggTempMsg() {
        return aggTempMsg;
    }

    public String getMixingTempMsg() {
        return mixingTempMsg;
    }
}
