/*
 * Notice used both for sending and for reading. title, content and issuedNo have a getter and a
 * setter, receiveUnits and createUserId have only a setter, and createUserName, createTime and
 * pdfList have only a getter. So a new notice is filled through the setters, and the read-only
 * fields stay null until an object arrives with them set.
 */
package com.fenmevio.pps.model.notice;

import java.io.Serializable;
import java.util.List;

/**
 * 公告. 新建时作为 JSON body 提交, 字段名即服务端字段名.
 */
public class AfficheModule implements Serializable {
    private String title;
    private String content;
    private String receiveUnits;
    private String issuedNo;
    private long createUserId;
    private String createUserName;
    private String createTime;
    private List<AnnouncementPDFModel> pdfList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReceiveUnits(String receiveUnits) {
        this.receiveUnits = receiveUnits;
    }

    public String getIssuedNo() {
        return issuedNo;
    }

    public void setIssuedNo(String issuedNo) {
        this.issuedNo = issuedNo;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<AnnouncementPDFModel> getPdfList() {
        return pdfList;
    }
}
