/*
 * Read-only rectification record: the unit to fix and its name, the place, the checker, check and
 * completion dates, copied units, the problem and required actions, attached images, the flow
 * status and the replies. Ids other than id are boxed Long, so they may be null.
 */
package com.fenmevio.pps.model.qultity;

import java.io.Serializable;
import java.util.List;

/**
 * 整改单详情. flowStatus: 0 保存, 1 待整改, 2 待复检, 3 结束.
 */
public class ChangedetailsModel implements Serializable {
    private long id;
    private Long rectificationUnit;
    private String rectificationUnitName;
    private String stationAndLocation;
    private String checkUserName;
    private Long checkUserId;
    private String checkDate;
    private String dateOfCompletion;
    private String ccUnitName;
    /**
     * ccUnitIds is a single String, not a list of numbers, unlike rectificationUnit, which is a
     * Long.
     */
    private String ccUnitIds;
    private String problem;
    private String rectificationRequirements;
    /**
     * Neither list is initialized, so filesModels and the reply list may be null rather than
     * empty.
     */
    private List<QualityImgModel> filesModels;
    /**
     * An Integer, so null differs from 0, the saved state; for example, 2 is awaiting re-check.
     */
    private Integer flowStatus;
    private List<QualityReplyModel> qualitySafetyReplyModels;

    public long getId() {
        return id;
    }

    public Long getRectificationUnit() {
        return rectificationUnit;
    }

    public String getRectificationUnitName() {
        return rectificationUnitName;
    }

    public String getStationAndLocation() {
        return stationAndLocation;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public Long getCheckUserId() {
        return checkUserId;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getDateOfCompletion() {
        return dateOfCompletion;
    }

    public String getCcUnitName() {
        return ccUnitName;
    }

    public String getCcUnitIds() {
        return ccUnitIds;
    }

    public String getProblem() {
        return problem;
    }

    public String getRectificationRequirements() {
        return rectificationRequirements;
    }

    public List<QualityImgModel> getFilesModels() {
        return filesModels;
    }

    public Integer getFlowStatus() {
        return flowStatus;
    }

    public List<QualityReplyModel> getQualitySafetyReplyModels() {
        return qualitySafetyReplyModels;
    }
}
