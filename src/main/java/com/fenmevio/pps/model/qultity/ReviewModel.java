/*
 * Outgoing reply to a rectification order: every field has a setter and none has a getter, so the
 * values are only read back by whatever turns the object into the request body.
 */
package com.fenmevio.pps.model.qultity;

import java.io.Serializable;
import java.util.List;

/**
 * 整改单回复, 作为 JSON body 提交.
 */
public class ReviewModel implements Serializable {
    /**
     * ispass is a boxed Integer while replyType is a primitive int, so an unset pass flag stays
     * null but an unset reply type reads as 0.
     */
    private Integer ispass;
    private String replyContent;
    private String replyUserName;
    private int replyType;
    /**
     * Links the reply to its order; if never set it stays 0.
     */
    private long orderId;
    private String replyTime;
    private List<QualityImgModel> filesModelList;

    public void setIspass(Integer ispass) {
        this.ispass = ispass;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setFilesModelList(List<QualityImgModel> filesModelList) {
        this.filesModelList = filesModelList;
    }
}
