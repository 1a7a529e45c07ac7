/*
 * Read-only record of one batch: its time, its formula, and for cement, water and the aggregates
 * g1 to g10 a used amount together with a message and a level. Each material is a triple that
 * shares one prefix (amount, Msg, Level), so code showing them can pair the getters by that
 * prefix. Amounts are BigDecimal and levels Integer, so any of them may be null and needs a check
 * before arithmetic or unboxing.
 */
package com.fenmevio.pps.model.sw;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 水稳一盘的用量及超标信息. 数值为空表示未使用.
 */
public class SwAggregateModel implements Serializable {
    /**
     * If this is parsed by the Gson set up in RetrofitClient, the date text must follow its
     * yyyy-MM-dd HH:mm:ss pattern.
     */
    private Date time;
    private FormulaModel formulaModel;
    private BigDecimal cement;
    /**
     * cementMsg and cementLevel go with cement: the message is its text and the level its grade,
     * which stays null when no grade is given.
     */
    private String cementMsg;
    private Integer cementLevel;
    private BigDecimal water;
    private String waterMsg;
    private Integer waterLevel;
    /**
     * g1 to g10 repeat the cement triple once for each aggregate; a batch that uses fewer
     * aggregates leaves the unused ones null.
     */
    private BigDecimal g1;
    private String g1Msg;
    private Integer g1Level;
    private BigDecimal g2;
    private String g2Msg;
    private Integer g2Level;
    private BigDecimal g3;
    private String g3Msg;
    private Integer g3Level;
    private BigDecimal g4;
    private String g4Msg;
    private Integer g4Level;
    private BigDecimal g5;
    private String g5Msg;
    private Integer g5Level;
    private BigDecimal g6;
    private String g6Msg;
    private Integer g6Level;
    private BigDecimal g7;
    private String g7Msg;
    private Integer g7Level;
    private BigDecimal g8;
    private String g8Msg;
    private Integer g8Level;
    private BigDecimal g9;
    private String g9Msg;
    private Integer g9Level;
    private BigDecimal g10;
    private String g10Msg;
    private Integer g10Level;

    public Date getTime() {
        return time;
    }

    public FormulaModel getFormulaModel() {
        return formulaModel;
    }

    /**
     * Amounts are BigDecimal, so compare them with compareTo rather than equals: 1.0 and 1.00 are
     * not equal under equals but compare as 0.
     */
    public BigDecimal getCement() {
        return cement;
    }

    public String getCementMsg() {
        return cementMsg;
    }

    public Integer getCementLevel() {
        return cementLevel;
    }

    public BigDecimal getWater() {
        return water;
    }

    public String getWaterMsg() {
        return waterMsg;
    }

    public Integer getWaterLevel() {
        return waterLevel;
    }

    public BigDecimal getG1() {
        return g1;
    }

    public String getG1Msg() {
        return g1Msg;
    }

    public Integer getG1Level() {
        return g1Level;
    }

    public BigDecimal getG2() {
        return g2;
    }

    public String getG2Msg() {
        return g2Msg;
    }

    public Integer getG2Level() {
        return g2Level;
    }

    public BigDecimal getG3() {
        return g3;
    }

    public String getG3Msg() {
        return g3Msg;
    }

    public Integer getG3Level() {
        return g3Level;
    }

    public BigDecimal getG4() {
        return g4;
    }

    public String getG4Msg() {
        return g4Msg;
    }

    public Integer getG4Level() {
        return g4Level;
    }

    public BigDecimal getG5() {
        return g5;
    }

    public String getG5Msg() {
        return g5Msg;
    }

    public Integer getG5Level() {
        return g5Level;
    }

    public BigDecimal getG6() {
        return g6;
    }

    public String getG6Msg() {
        return g6Msg;
    }

    public Integer getG6Level() {
        return g6Level;
    }

    public BigDecimal getG7() {
        return g7;
    }

    public String getG7Msg() {
        return g7Msg;
    }

    public Integer getG7Level() {
        return g7Level;
    }

    public BigDecimal getG8() {
        return g8;
    }

    public String getG8Msg() {
        return g8Msg;
    }

    public Integer getG8Level() {
        return g8Level;
    }

    public BigDecimal getG9() {
        return g9;
    }

    public String getG9Msg() {
        return g9Msg;
    }

    public Integer getG9Level() {
        return g9Level;
    }

    public BigDecimal getG10() {
        return g10;
    }

    public String getG10Msg() {
        return g10Msg;
    }

    public Integer getG10Level() {
        return g10Level;
    }
}
