/*
 * Serializable record for one output count: station, formula, produced and unqualified batches and
 * weights, a qualified flag, comment text, pass rate and a start/end time range. Every field is an
 * object type, so each reads null until its setter runs. Nothing here computes or cross-checks the
 * values; for example, passRate is not derived from the batch counts.
 */
package com.fenmevio.pps.model.sw;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 数据封装-筛物产量统计模块
 */

public class SwOutputCountModel implements Serializable {

    /**
     * Boxed Long, so an unset station id reads as null rather than 0, and unboxing it would then
     * throw.
     */
    private Long stationId;
    private String formula;
    private Integer productBatches;
    /**
     * Weights are BigDecimal to avoid binary rounding, the batch counts are Integer, and passRate
     * is a plain string that is never parsed or checked here.
     */
    private BigDecimal productWeight;
    /**
     * The unqualified batches and weight are stored apart from the product totals, and nothing
     * checks that they stay within them.
     */
    private Integer unqualifiedBatches;
    private BigDecimal unqualifiedWeight;
    /**
     * No range is enforced on this flag; any Integer, or null, is kept as given.
     */
    private Integer qualifiedFlag;
    private String unqualifiedComentBatches;
    private String passRate;
    /**
     * Start and end times stay as strings in whatever format the caller supplies; they are not
     * parsed or ordered, so start may come after end.
     */
    private String startTime;
    private String endTime;

    public Long getStationId() {
        return stationId;
    }

    public void setStationId(Long stationId) {
        this.stationId = stationId;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public Integer getProductBatches() {
        return productBatches;
    }

    public void setProductBatches(Integer productBatches) {
        this.productBatches = productBatches;
    }

    public BigDecimal getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(BigDecimal productWeight) {
        this.productWeight = productWeight;
    }

    public BigDecimal getUnqualifiedWeight() {
        return unqualifiedWeight;
    }

    public void setUnqualifiedWeight(BigDecimal unqualifiedWeight) {
        this.unqualifiedWeight = unqualifiedWeight;
    }

    public Integer getUnqualifiedBatches() {
        return unqualifiedBatches;
    }

    public void setUnqualifiedBatches(Integer unqualifiedBatches) {
        this.unqualifiedBatches = unqualifiedBatches;
    }

    public Integer getQualifiedFlag() {
        return qualifiedFlag;
    }

    public void setQualifiedFlag(Integer qualifiedFlag) {
        this.qualifiedFlag = qualifiedFlag;
    }

    public String getUnqualifiedComentBatches() {
        return unqualifiedComentBatches;
    }

    public void setUnqualifiedComentBatches(String unqualifiedComentBatches) {
        this.unqualifiedComentBatches = unqualifiedComentBatches;
    }

    public String getPassRate() {
        return passRate;
    }

    public void setPassRate(String passRate) {
        this.passRate = passRate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
