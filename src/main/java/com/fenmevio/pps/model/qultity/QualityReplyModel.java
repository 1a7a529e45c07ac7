/*
 * Read-only view of one reply to a rectification order: who replied and when, what was said, its
 * kind and verdict, and the images attached to it.
 */
package com.fenmevio.pps.model.qultity;

import java.io.Serializable;
import java.util.List;

/**
 * 整改单的一条回复. replyType 1 整改, 2 复检; ispass 0 通过, 1 不通过.
 */
public class QualityReplyModel implements Serializable {
    private Integer replyType;
    private String replyUserName;
    private String replyContent;
    private String replyTime;
    /**
     * Boxed like replyType, so callers must check for null before unboxing either one into an int.
     */
    private Integer ispass;
    /**
     * Reuses the same image entry type as the order itself.
     */
    private List<QualityImgModel> filesModelList;

    public Integer getReplyType() {
        return replyType;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public Integer getIspass() {
        return ispass;
    }

    public List<QualityImgModel> getFilesModelList() {
        return filesModelList;
    }
}
