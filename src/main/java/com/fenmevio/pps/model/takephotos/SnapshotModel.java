/*
 * Snapshot post holding its text, publisher, place, visibility and pictures, read and written by
 * the create and edit screens. releaseTime, locationName and picsList have getters only, so this
 * class offers no way to set them. id is a primitive long and userId a boxed Long, so an unset id
 * reads as 0 while an unset user reads as null.
 */
package com.fenmevio.pps.model.takephotos;

import java.io.Serializable;
import java.util.List;

/**
 * 随手拍. isPublic: 0 公开, 1 私有, 2 部分可见.
 * 新建和编辑时转成 JSON 提交.
 */
public class SnapshotModel implements Serializable {
    private long id;
    private Long userId;
    private String title;
    private String content;
    private String releasePerson;
    private String releaseTime;
    private String locationName;
    private long locationOrgId;
    /**
     * An unset isPublic reads as 0, which by the class comment's codes means public.
     */
    private int isPublic;
    /**
     * checkOrgId and checkOrgIdStr are two separate strings, each with its own setter; nothing
     * here keeps them in step.
     */
    private String checkOrgId;
    private String checkOrgIdStr;
    private List<SnapshotDetailModel> picsList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Takes a primitive long, so this setter cannot put userId back to null.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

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

    public String getReleasePerson() {
        return releasePerson;
    }

    public void setReleasePerson(String releasePerson) {
        this.releasePerson = releasePerson;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getLocationName() {
        return locationName;
    }

    public long getLocationOrgId() {
        return locationOrgId;
    }

    public void setLocationOrgId(long locationOrgId) {
        this.locationOrgId = locationOrgId;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public String getCheckOrgId() {
        return checkOrgId;
    }

    public void setCheckOrgId(String checkOrgId) {
        this.checkOrgId = checkOrgId;
    }

    public String getCheckOrgIdStr() {
        return checkOrgIdStr;
    }

    public void setCheckOrgIdStr(String checkOrgIdStr) {
        this.checkOrgIdStr = checkOrgIdStr;
    }

    /**
     * Returns the list itself, so a caller's changes to it show up in this model.
     */
    public List<SnapshotDetailModel> getPicsList() {
        return picsList;
    }
}
