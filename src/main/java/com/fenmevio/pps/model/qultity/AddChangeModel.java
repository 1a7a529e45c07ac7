/*
 * Carries one rectification check record as a serializable bean with plain accessors and no logic.
 * Its fields match ChangeOrderModel's one for one and add filesModels, a list of QualityImgModel.
 * The two classes share no supertype, so moving data between them means copying each field by
 * hand. Every field is a wrapper or reference type and so starts null.
 */
package com.fenmevio.pps.model.qultity;

import java.io.Serializable;
import java.util.List;

public class AddChangeModel implements Serializable {
    private Long id;
    /**
     * Numeric unit id; rectificationUnitName is stored separately and is not updated when this
     * changes.
     */
    private Long rectificationUnit;
    /**
     * Kept as a string, like dateOfCompletion and createTime; no format is parsed or enforced
     * here.
     */
    private String checkDate;
    private String checkUserName;
    /**
     * Paired with checkUserName by convention only; nothing here keeps the id and name in step.
     */
    private Long checkUserId;
    private String rectificationRequirements;
    private String dateOfCompletion;
    private String ccUnitName;
    /**
     * A single String even though the name is plural; any splitting is left to callers.
     */
    private String ccUnitIds;
    /**
     * Nullable Integer codes, as is flowStatus below; their meanings are not defined in this
     * class.
     */
    private Integer checkType;
    private Integer flowStatus;
    private String createTime;
    private String stationAndLocation;
    private String problem;
    private String rectificationUnitName;
    /**
     * Null until setFilesModels runs. The getter returns this same list object, so adding to what
     * it returns changes this record's list.
     */
    private List<QualityImgModel> filesModels;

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

    public List<QualityImgModel> getFilesModels() {
        return filesModels;
    }

    public void setFilesModels(List<QualityImgModel> filesModels) {
        this.filesModels = filesModels;
    }
}
