/*
 * Read-only alarm row: its ids, times, formula name, handling status, overall excess level, and
 * one result for each of the sieve, cement, water and aggregate checks.
 */
package com.fenmevio.pps.model.sw;

import java.io.Serializable;
import java.util.Date;

/**
 * 水稳报警列表项. 各 Result 为等级 0-3, 空表示未检测.
 */
public class SwAlarmModel implements Serializable {
    private long id;
    private long dataId;
    private Date createTime;
    private String formulaName;
    /**
     * dealStatus is a primitive, so a missing value reads as 0, unlike the boxed level and result
     * fields.
     */
    private int dealStatus;
    private Integer excessLevel;
    /**
     * The four Result fields are boxed, so a check that was not run stays null and must be tested
     * before it is unboxed into an int.
     */
    private Integer sieveResult;
    private Integer cementResult;
    private Integer waterResult;
    private Integer aggregateResult;
    /**
     * createTime and dataTime are kept as two separate Date values and need not be equal.
     */
    private Date dataTime;
    private String content;

    public long getId() {
        return id;
    }

    public long getDataId() {
        return dataId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getFormulaName() {
        return formulaName;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public Integer getExcessLevel() {
        return excessLevel;
    }

    public Integer getSieveResult() {
        return sieveResult;
    }

    public Integer getCementResult() {
        return cementResult;
    }

    public Integer getWaterResult() {
        return waterResult;
    }

    public Integer getAggregateResult() {
        return aggregateResult;
    }

    public Date getDataTime() {
        return dataTime;
    }

    public String getContent() {
        return content;
    }
}
