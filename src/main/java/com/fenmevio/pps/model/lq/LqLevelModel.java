/*
 * One asphalt batch record that adds, on top of what GradationModel holds, the formula name, the
 * oil-stone ratio and four temperatures, plus per-sieve ranges. Each measurement is a triple of
 * BigDecimal value, String message and Integer level, so a value, its text and its grade come from
 * three getters. Every field is a boxed type or reference, so any of them may be null.
 */
package com.fenmevio.pps.model.lq;

import com.fenmevio.pps.model.GradationModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 沥青一盘生产数据的级配, 温度及超标信息.
 * 数值为空时表示未采集.
 */
public class LqLevelModel extends GradationModel {
    private String formulaName;
    /**
     * BigDecimal keeps decimal values exact; compare values with compareTo, since equals also
     * checks scale, so 2.0 and 2.00 are not equal.
     */
    private BigDecimal oilStoneProportion;
    private String oilStoneMsg;
    private Integer oilStoneLevel;
    private BigDecimal temperature;
    private String tempMsg;
    private Integer tempLevel;
    private BigDecimal asphaltTemperature;
    private String asphaltTempMsg;
    private Integer asphaltTempLevel;
    private BigDecimal aggTemperature;
    private String aggTempMsg;
    private Integer aggTempLevel;
    private BigDecimal mixingTemperature;
    private String mixingTempMsg;
    private Integer mixingTempLevel;
    /**
     * Not initialized, so unlike AlarmDetailsModel.history it may be null, and readers should
     * check it before looping.
     */
    private List<LqSettingModel> settingModels;

    public String getFormulaName() {
        return formulaName;
    }

    public BigDecimal getOilStoneProportion() {
        return oilStoneProportion;
    }

    public String getOilStoneMsg() {
        return oilStoneMsg;
    }

    public Integer getOilStoneLevel() {
        return oilStoneLevel;
    }

    public BigDecimal getTemperature() {
        return temperature;
    }

    public String getTempMsg() {
        return tempMsg;
    }

    public Integer getTempLevel() {
        return tempLevel;
    }

    public BigDecimal getAsphaltTemperature() {
        return asphaltTemperature;
    }

    public String getAsphaltTempMsg() {
        return asphaltTempMsg;
    }

    public Integer getAsphaltTempLevel() {
        return asphaltTempLevel;
    }

    public BigDecimal getAggTemperature() {
        return aggTemperature;
    }

    public String getAggTempMsg() {
        return aggTempMsg;
    }

    public Integer getAggTempLevel() {
        return aggTempLevel;
    }

    public BigDecimal getMixingTemperature() {
        return mixingTemperature;
    }

    public String getMixingTempMsg() {
        return mixingTempMsg;
    }

    public Integer getMixingTempLevel() {
        return mixingTempLevel;
    }

    public List<LqSettingModel> getSettingModels() {
        return settingModels;
    }
}
