/*
 * Read-only sieve range of three BigDecimal values, any of which may be null; nothing here checks
 * that firstLow is at most formulaValue or that formulaValue is at most firstHigh.
 */
package com.fenmevio.pps.model.lq;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 一个筛孔的级配范围: 下限, 目标值, 上限.
 */
public class LqSettingModel implements Serializable {
    private BigDecimal firstLow;
    private BigDecimal formulaValue;
    private BigDecimal firstHigh;

    public BigDecimal getFirstLow() {
        return firstLow;
    }

    public BigDecimal getFormulaValue() {
        return formulaValue;
    }

    public BigDecimal getFirstHigh() {
        return firstHigh;
    }
}
