/*
 * Read-only message entry with its own id, the dataId of the content it points to, a key, the
 * sending unit and site, a time span, module and send type, content, a read flag and a type.
 */
package com.fenmevio.pps.model.news;

import java.io.Serializable;

/**
 * 一条消息. dataId 为消息对应内容的 id, isRead 为 0 表示未读.
 */
public class NewsModel implements Serializable {
    private long id;
    private long dataId;
    private String key;
    private long orgId;
    private String orgName;
    private String mixName;
    /**
     * Spelled starTime, and it pairs with endTime below.
     */
    private String starTime;
    private String endTime;
    private String moduleName;
    private String sendType;
    private String sendTime;
    private String content;
    /**
     * An int flag, not a boolean, so test it against 0 rather than as true or false.
     */
    private int isRead;
    private int type;

    public long getId() {
        return id;
    }

    public long getDataId() {
        return dataId;
    }

    public String getKey() {
        return key;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getMixName() {
        return mixName;
    }

    public String getStarTime() {
        return starTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getSendType() {
        return sendType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getContent() {
        return content;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getType() {
        return type;
    }
}
