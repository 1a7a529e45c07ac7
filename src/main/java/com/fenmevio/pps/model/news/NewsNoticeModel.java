/*
 * Mutable filter option that pairs label text with an int value; its setters let code build
 * options locally as well as receive them.
 */
package com.fenmevio.pps.model.news;

import java.io.Serializable;

/**
 * 消息类型筛选项.
 */
public class NewsNoticeModel implements Serializable {
    private String text;
    private int value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
