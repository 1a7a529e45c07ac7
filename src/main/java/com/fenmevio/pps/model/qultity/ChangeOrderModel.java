/*
 * Serializable bean for one rectification order record, with private fields, a plain getter and
 * setter for each, and no checks or logic. It holds the same fields as AddChangeModel minus the
 * image list. The two types are unrelated by inheritance, so conversions copy field by field. All
 * fields start null.
 */
package com.fenmevio.pps.model.qultity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; changing the
 * fields breaks reading of instances serialized before the change.
 */
public class ChangeOrderModel implements Serializable{
    private Long id;
    /**
     * Id counterpart to rectificationUnitName; the two are set independently and can disagree.
     */
    private Long rectificationUnit;//单位
    private String checkDate;//检查日期
    private String checkUserName;//检查人
    /**
     * Numeric id of the checker, kept beside the name in checkUserName; neither setter touches the
     * other.
     */
    private Long checkUserId;//检查人
    private String rectificationRequirements;//整改要求
    private String dateOfCompletion;//完成日期
    private String ccUnitName;//抄送单位名称
    /**
     * Plural in name but a single String; no splitting happens here.
     */
    private String ccUnitIds;//抄送单位
    private Integer checkType;
    /**
     * Nullable Integer, as is checkType; the numeric codes are not defined in this class, and ==
     * on Integer compares references, so use equals.
     */
    private Integer flowStatus;
    /**
     * Strings with no enforced format, as are checkDate and dateOfCompletion.
     */
    private String createTime;
    private String stationAndLocation;
    private String problem;
    private String rectificationUnitName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRectificationUnit() {
        return rectificationUnit;
    }

    public void setRectificationUnit(Long rectificationUnit) {
        this.rectificationUnit = rectificationUnit;
    }

    public String getStationAndLocation() {
        return stationAndLocation;
    }

    public void setStationAndLocation(String stationAndLocation) {
        this.stationAndLocation = stationAndLocation;
    }

    public String getRectificationUnitName() {
        return rectificationUnitName;
    }

    public void setRectificationUnitName(String rectificationUnitName) {
        this.rectificationUnitName = rectificationUnitName;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public Long getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(Long checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getRectificationRequirements() {
        return rectificationRequirements;
    }

    public void setRectificationRequirements(String rectificationRequirements) {
        this.rectificationRequirements = rectificationRequirements;
    }

    public String getDateOfCompletion() {
        return dateOfCompletion;
    }

    public void setDateOfCompletion(String dateOfCompletion) {
        this.dateOfCompletion = dateOfCompletion;
    }

    public String getCcUnitName() {
        return ccUnitName;
    }

    public void setCcUnitName(String ccUnitName) {
        this.ccUnitName = ccUnitName;
    }

    public String getCcUnitIds() {
        return ccUnitIds;
    }

    public void setCcUnitIds(String ccUnitIds) {
        this.ccUnitIds = ccUnitIds;
    }

    public Integer getCheckType() {
        return checkType;
    }

    public void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }

    public Integer getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(Integer flowStatus) {
        this.flowStatus = flowStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }
}
