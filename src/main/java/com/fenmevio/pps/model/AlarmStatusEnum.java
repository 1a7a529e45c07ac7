/*
 * Maps each of the four alarm states to a display text and an integer code from 0 to 3, and looks
 * a state up by its code or by its text with a linear scan over the constants.
 */
package com.fenmevio.pps.model;

import java.io.Serializable;

/**
 * @description 告警状态枚举
 **/
public enum AlarmStatusEnum implements Serializable {
    WEI_CHU_LI("待处理",0),
    DAI_SHEN_HE("待审核",1),
    DAI_SHEN_PI("待审批",2),
    YI_JIE_SHU("已结束",3);

    private String text;
    private Integer value;
    private AlarmStatusEnum(String text, Integer value){
        this.text = text;
        this.value = value;
    }

    /**
     * Compares the unboxed code with the argument, so 2 yields 待审批, and a code with no constant,
     * such as 7, yields an empty string rather than null.
     */
    public static String getTxtByValue(int value_){
        for(AlarmStatusEnum type_:values()){
            if (type_.getValue() == value_) return type_.getText();
        }
        return "";
    }

    /**
     * Matches the text exactly and case-sensitively, and returns null when nothing matches,
     * including for a null argument.
     */
    public static AlarmStatusEnum getAlarmStatusByText(String text_){
        for(AlarmStatusEnum type_:values()){
            if (type_.getText().equals(text_)) return type_;
        }
        return null;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
