/*
 * A Serializable record of one batch: its id, time, formula code, weight and excess message, then
 * thirteen sieve slots of a value, a message and a state each. Only getters are given, so nothing
 * in the class assigns the fields. Being Serializable, it can travel in an Intent or Bundle extra.
 */
package com.fenmevio.pps.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 一盘生产数据的级配: what the asphalt and the water records share, each sieve's passing share with its message
 * and state (null when not collected).
 */
public class GradationModel implements Serializable {

    /**
     * A primitive, so an absent id reads as 0, never null.
     */
    private long dataId;
    /**
     * Date is mutable, and getTime hands out this same object.
     */
    private Date time;
    private String formulaCode;
    /**
     * BigDecimal keeps the digits as received, with no binary rounding of decimals.
     */
    private BigDecimal weight;
    private String excessMsg;
    /**
     * Slots 1 to 13 share one pattern of value, message and state; nothing here ties a slot number
     * to a sieve size.
     */
    private BigDecimal sieve1;
    private String sieve1Msg;
    /**
     * Boxed, so a state that was not sent is null rather than 0. Check for null before unboxing,
     * and compare with equals rather than ==.
     */
    private Integer sieve1State;
    private BigDecimal sieve2;
    private String sieve2Msg;
    private Integer sieve2State;
    private BigDecimal sieve3;
    private String sieve3Msg;
    private Integer sieve3State;
    private BigDecimal sieve4;
    private String sieve4Msg;
    private Integer sieve4State;
    private BigDecimal sieve5;
    private String sieve5Msg;
    private Integer sieve5State;
    private BigDecimal sieve6;
    private String sieve6Msg;
    private Integer sieve6State;
    private BigDecimal sieve7;
    private String sieve7Msg;
    private Integer sieve7State;
    private BigDecimal sieve8;
    private String sieve8Msg;
    private Integer sieve8State;
    private BigDecimal sieve9;
    private String sieve9Msg;
    private Integer sieve9State;
    private BigDecimal sieve10;
    private String sieve10Msg;
    private Integer sieve10State;
    private BigDecimal sieve11;
    private String sieve11Msg;
    private Integer sieve11State;
    private BigDecimal sieve12;
    private String sieve12Msg;
    private Integer sieve12State;
    private BigDecimal sieve13;
    private String sieve13Msg;
    /**
     * The last slot; there is no fourteenth.
     */
    private Integer sieve13State;

    public long getDataId() {
        return dataId;
    }

    /**
     * Returns the held Date itself, not a copy, so a caller that changes it changes this record.
     */
    public Date getTime() {
        return time;
    }

    public String getFormulaCode() {
        return formulaCode;
    }

    /**
     * BigDecimal is immutable, so the weight cannot be altered through the returned value.
     */
    public BigDecimal getWeight() {
        return weight;
    }

    public String getExcessMsg() {
        return excessMsg;
    }

    /**
     * BigDecimal methods called on a null value throw, so a caller must check for null first.
     */
    public BigDecimal getSieve1() {
        return sieve1;
    }

    public String getSieve1Msg() {
        return sieve1Msg;
    }

    /**
     * May be null, like every sieve state; see the field.
     */
    public Integer getSieve1State() {
        return sieve1State;
    }

    public BigDecimal getSieve2() {
        return sieve2;
    }

    public String getSieve2Msg() {
        return sieve2Msg;
    }

    public Integer getSieve2State() {
        return sieve2State;
    }

    public BigDecimal getSieve3() {
        return sieve3;
    }

    public String getSieve3Msg() {
        return sieve3Msg;
    }

    public Integer getSieve3State() {
        return sieve3State;
    }

    public BigDecimal getSieve4() {
        return sieve4;
    }

    public String getSieve4Msg() {
        return sieve4Msg;
    }

    public Integer getSieve4State() {
        return sieve4State;
    }

    public BigDecimal getSieve5() {
        return sieve5;
    }

    public String getSieve5Msg() {
        return sieve5Msg;
    }

    public Integer getSieve5State() {
        return sieve5State;
    }

    public BigDecimal getSieve6() {
        return sieve6;
    }

    public String getSieve6Msg() {
        return sieve6Msg;
    }

    public Integer getSieve6State() {
        return sieve6State;
    }

    public BigDecimal getSieve7() {
        return sieve7;
    }

    public String getSieve7Msg() {
        return sieve7Msg;
    }

    public Integer getSieve7State() {
        return sieve7State;
    }

    public BigDecimal getSieve8() {
        return sieve8;
    }

    public String getSieve8Msg() {
        return sieve8Msg;
    }

    public Integer getSieve8State() {
        return sieve8State;
    }

    public BigDecimal getSieve9() {
        return sieve9;
    }

    public String getSieve9Msg() {
        return sieve9Msg;
    }

    public Integer getSieve9State() {
        return sieve9State;
    }

    public BigDecimal getSieve10() {
        return sieve10;
    }

    public String getSieve10Msg() {
        return sieve10Msg;
    }

    public Integer getSieve10State() {
        return sieve10State;
    }

    public BigDecimal getSieve11() {
        return sieve11;
    }

    public String getSieve11Msg() {
        return sieve11Msg;
    }

    public Integer getSieve11State() {
        return sieve11State;
    }

    public BigDecimal getSieve12() {
        return sieve12;
    }

    public String getSieve12Msg() {
        return sieve12Msg;
    }

    public Integer getSieve12State() {
        return sieve12State;
    }

    public BigDecimal getSieve13() {
        return sieve13;
    }

    public String getSieve13Msg() {
        return sieve13Msg;
    }

    /**
     * May be null, like the other twelve states.
     */
    public Integer getSieve13State() {
        return sieve13State;
    }
}
