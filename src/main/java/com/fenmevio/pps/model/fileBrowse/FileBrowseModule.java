/*
 * Holds one record of document-handling data as a mutable, serializable bean. Each private field
 * has one plain getter and setter, with no validation, no derived values and no logic linking
 * fields. Most fields use wrapper types, so each of them is null until a setter runs, while
 * isSimpleFlow is a primitive and starts false. Dates are kept as strings, and person or leader
 * ids appear both as numbers and as strings, so callers must convert between these forms
 * themselves.
 */
package com.fenmevio.pps.model.fileBrowse;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes streams written under the old shape fail to deserialize.
 */
public class FileBrowseModule implements Serializable{

    private Integer id;
    /**
     * Held as a plain string; no date format is parsed or checked here.
     */
    private String recieveDate;//待办理：收文日期，已办理：阅读时间
    private String docSeq;
    private String docTolSeq;
    private String suggest;
    private String instructions;
    private String result;
    private String spreadPersonIds;
    /**
     * Separate from udTakeManId below, though both are Long; writing one leaves the other
     * unchanged.
     */
    private Long udTakePersonId;
    private String handlePersonId;
    private String fileName;
    private String filePath;
    private String spread;//阶段名称
    private Integer parentId;
    private String currHandle;
    private Integer currStep;
    private String spreadMark;//阶段标识
    private Integer firstHandleLeaderId;//一次办理领导Id
    /**
     * Plural in name but a single String; any splitting into separate ids happens outside this
     * class.
     */
    private String firstCheckLeaderIds;//一次核稿领导Id
    /**
     * Typed String, unlike the Integer firstHandleLeaderId, so comparing the two needs an explicit
     * conversion first, because equals between an Integer and a String is always false.
     */
    private String secondHandleLeaderId;//二次办理领导ID
    /**
     * Integer values here and in deptType and loginStep should be compared with equals, since ==
     * on Integer compares references outside the small cached range.
     */
    private Integer orgId;//登录人员机构
    private Integer deptType;//登录人员机构类型
    private Integer loginStep;//登录人员的Step
    private String deptSuggest;//登录人员建议
    /**
     * Boolean wrapper, so it can be null; unboxing it directly in a condition throws
     * NullPointerException when it was never set.
     */
    private Boolean hasChecked;//是否有核稿
    /**
     * Same null risk as hasChecked: test against Boolean.TRUE rather than unboxing.
     */
    private Boolean spreadType;// 子流程或多流程判断
    private Long udTakeManId;//流程送采购部指定的经办人
    private String deptManSuggest;//流程送部门领导指定的人员列表
    /**
     * Primitive, so it reads false until set. Because the getter is isSimpleFlow() and the setter
     * setSimpleFlow(), bean introspection and property-based mappers see a property named
     * simpleFlow, not isSimpleFlow.
     */
    private boolean isSimpleFlow;//流程类型 true简单流程，false复杂流程

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRecieveDate() {
        return recieveDate;
    }

    public void setRecieveDate(String recieveDate) {
        this.recieveDate = recieveDate;
    }

    public String getDocSeq() {
        return docSeq;
    }

    public void setDocSeq(String docSeq) {
        this.docSeq = docSeq;
    }

    public String getDocTolSeq() {
        return docTolSeq;
    }

    public void setDocTolSeq(String docTolSeq) {
        this.docTolSeq = docTolSeq;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSpreadPersonIds() {
        return spreadPersonIds;
    }

    public void setSpreadPersonIds(String spreadPersonIds) {
        this.spreadPersonIds = spreadPersonIds;
    }

    public Long getUdTakePersonId() {
        return udTakePersonId;
    }

    public void setUdTakePersonId(Long udTakePersonId) {
        this.udTakePersonId = udTakePersonId;
    }

    public String getHandlePersonId() {
        return handlePersonId;
    }

    public void setHandlePersonId(String handlePersonId) {
        this.handlePersonId = handlePersonId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSpread() {
        return spread;
    }

    public void setSpread(String spread) {
        this.spread = spread;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getCurrHandle() {
        return currHandle;
    }

    public void setCurrHandle(String currHandle) {
        this.currHandle = currHandle;
    }

    public Integer getCurrStep() {
        return currStep;
    }

    public void setCurrStep(Integer currStep) {
        this.currStep = currStep;
    }

    public String getSpreadMark() {
        return spreadMark;
    }

    public void setSpreadMark(String spreadMark) {
        this.spreadMark = spreadMark;
    }

    public Integer getFirstHandleLeaderId() {
        return firstHandleLeaderId;
    }

    public void setFirstHandleLeaderId(Integer firstHandleLeaderId) {
        this.firstHandleLeaderId = firstHandleLeaderId;
    }

    public String getFirstCheckLeaderIds() {
        return firstCheckLeaderIds;
    }

    public void setFirstCheckLeaderIds(String firstCheckLeaderIds) {
        this.firstCheckLeaderIds = firstCheckLeaderIds;
    }

    public String getSecondHandleLeaderId() {
        return secondHandleLeaderId;
    }

    public void setSecondHandleLeaderId(String secondHandleLeaderId) {
        this.secondHandleLeaderId = secondHandleLeaderId;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Integer getDeptType() {
        return deptType;
    }

    public void setDeptType(Integer deptType) {
        this.deptType = deptType;
    }

    public Integer getLoginStep() {
        return loginStep;
    }

    public void setLoginStep(Integer loginStep) {
        this.loginStep = loginStep;
    }

    public String getDeptSuggest() {
        return deptSuggest;
    }

    public void setDeptSuggest(String deptSuggest) {
        this.deptSuggest = deptSuggest;
    }

    public Boolean getHasChecked() {
        return hasChecked;
    }

    public void setHasChecked(Boolean hasChecked) {
        this.hasChecked = hasChecked;
    }

    public Boolean getSpreadType() {
        return spreadType;
    }

    public void setSpreadType(Boolean spreadType) {
        this.spreadType = spreadType;
    }

    public Long getUdTakeManId() {
        return udTakeManId;
    }

    public void setUdTakeManId(Long udTakeManId) {
        this.udTakeManId = udTakeManId;
    }

    public String getDeptManSuggest() {
        return deptManSuggest;
    }

    public void setDeptManSuggest(String deptManSuggest) {
        this.deptManSuggest = deptManSuggest;
    }

    public boolean isSimpleFlow() {
        return isSimpleFlow;
    }

    /**
     * Works without this. only because the parameter name differs from the field; renaming either
     * to match the other would turn this line into a self-assignment.
     */
    public void setSimpleFlow(boolean simpleFlow) {
        isSimpleFlow = simpleFlow;
    }
}
