/*
 * Read-only per-formula asphalt output row that pairs production totals with average and design
 * values for the oil-stone ratio and temperature, and counts of unqualified output and of each
 * kind of exceedance.
 */
package com.fenmevio.pps.model.lq;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 沥青产量统计的一行 (按配方). 重量单位 kg.
 */
public class LqOutputCountModel implements Serializable {
    private String formulaName;
    /**
     * Counts are Integer and weights and averages are BigDecimal, all nullable, so a missing
     * number is null rather than 0.
     */
    private Integer productionBatch;
    private BigDecimal productionWeight;
    /**
     * Average and design values are separate fields, and this class works out no deviation between
     * them.
     */
    private BigDecimal averageOilStone;
    private BigDecimal designOilStone;
    private BigDecimal averageTemperature;
    private BigDecimal designTemperature;
    private BigDecimal unqualifiedWeight;
    private Integer unqualifiedBatch;
    private Integer oilStoneExceed;
    private Integer gradationExceed;
    private Integer temperatureExceed;

    public String getFormulaName() {
        return formulaName;
    }

    public Integer getProductionBatch() {
        return productionBatch;
    }

    public BigDecimal getProductionWeight() {
        return productionWeight;
    }

    public BigDecimal getAverageOilStone() {
        return averageOilStone;
    }

    public BigDecimal getDesignOilStone() {
        return designOilStone;
    }

    public BigDecimal getAverageTemperature() {
        return averageTemperature;
    }

    public BigDecimal getDesignTemperature() {
        return designTemperature;
    }

    public BigDecimal getUnqualifiedWeight() {
        return unqualifiedWeight;
    }

    public Integer getUnqualifiedBatch() {
        return unqualifiedBatch;
    }

    public Integer getOilStoneExceed() {
        return oilStoneExceed;
    }

    public Integer getGradationExceed() {
        return gradationExceed;
    }

    public Integer getTemperatureExceed() {
        return temperatureExceed;
    }
}
