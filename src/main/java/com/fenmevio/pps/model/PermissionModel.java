/*
 * Holds a flat set of boolean permission flags with one is/set accessor pair per flag, and no
 * logic between them. Flags are grouped by name prefix: snapshot, announcement, news, attendance,
 * quality, safety, vehicle, water and asphalt. Every flag is a primitive boolean that starts
 * false, so a freshly built model grants nothing until its setters run. No flag is derived from,
 * or checked against, another.
 */
package com.fenmevio.pps.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape. Adding, removing or
 * renaming a flag changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class PermissionModel implements Serializable {
    /**
     * 快照权限
     */
    private boolean snapshot_insert;
    /**
     * 公告权限
     */
    private boolean announcement_insert;
    private boolean whether_to_perform;
    /**
     * Pairs with snapshot_insert. The two flags are independent, so a model may hold insert true
     * while page is false, and nothing here links them.
     */
    private boolean snapshot_page;
    private boolean news_select;

    /**
     * Pairs with announcement_insert in the same independent way as the snapshot pair.
     */
    private boolean announcement_page;

    private boolean attendance_appPunch;

    /**
     * Starts the quality group: a page flag, correctionReply, reviewReply, and edit, add and
     * delete flags. Each is set and read on its own, so granting edit does not grant page.
     */
    private boolean qualityControl_page;

    private boolean quality_correctionReply;

    private boolean quality_reviewReply;

    private boolean quality_edit;
    private boolean quality_add;
    private boolean quality_delete;

    /**
     * Mirrors the quality group flag for flag (page, correctionReply, reviewReply, edit, add,
     * delete), so a change to one group usually needs the matching change here.
     */
    private boolean safetyManagement_page;

    private boolean safety_correctionReply;

    private boolean safety_reviewReply;

    private boolean safety_edit;
    private boolean safety_add;
    private boolean safety_delete;

    /**
     * The vehicle flags and carVehicleManagement_page below are separate booleans, each false
     * until set.
     */
    private boolean vehicle_monitor;

    private boolean vehicle_warning;

    private boolean carVehicleManagement_page;
    /**
     * Water and asphalt flags are interleaved rather than grouped. Both have review, approval and
     * deal warning flags. Asphalt adds statistical, warning, today and report flags, and water
     * adds a message page, a page and a staticPage flag.
     */
    private boolean waterWarningMessage_page;
    private boolean waterWarning_review;
    private boolean asphaltMetadata_statistical;
    private boolean asphaltMetadata_warning;
    private boolean waterMetaData_staticPage;
    private boolean waterWarning_approval;
    private boolean asphaltWarning_review;
    private boolean supply_page;
    private boolean asphaltWarning_deal;
    private boolean asphaltMetadata_today;
    private boolean asphaltMetadata_report;
    private boolean waterMetaData_page;
    private boolean asphaltWarning_approval;
    private boolean waterWarning_deal;

    /**
     * Getters use the is prefix and keep the underscore, so a bean introspector derives the
     * property name snapshot_insert from isSnapshot_insert, matching the field name.
     */
    public boolean isSnapshot_insert() {
        return snapshot_insert;
    }

    public void setSnapshot_insert(boolean snapshot_insert) {
        this.snapshot_insert = snapshot_insert;
    }

    public boolean isAnnouncement_insert() {
        return announcement_insert;
    }

    public void setAnnouncement_insert(boolean announcement_insert) {
        this.announcement_insert = announcement_insert;
    }

    public boolean isWhether_to_perform() {
        return whether_to_perform;
    }

    public void setWhether_to_perform(boolean whether_to_perform) {
        this.whether_to_perform = whether_to_perform;
    }

    public boolean isSnapshot_page() {
        return snapshot_page;
    }

    public void setSnapshot_page(boolean snapshot_page) {
        this.snapshot_page = snapshot_page;
    }

    public boolean isNews_select() {
        return news_select;
    }

    public void setNews_select(boolean news_select) {
        this.news_select = news_select;
    }

    public boolean isAnnouncement_page() {
        return announcement_page;
    }

    public void setAnnouncement_page(boolean announcement_page) {
        this.announcement_page = announcement_page;
    }

    public boolean isAttendance_appPunch() {
        return attendance_appPunch;
    }

    public void setAttendance_appPunch(boolean attendance_appPunch) {
        this.attendance_appPunch = attendance_appPunch;
    }

    public boolean isQualityControl_page() {
        return qualityControl_page;
    }

    public void setQualityControl_page(boolean qualityControl_page) {
        this.qualityControl_page = qualityControl_page;
    }

    public boolean isQuality_correctionReply() {
        return quality_correctionReply;
    }

    public void setQuality_correctionReply(boolean quality_correctionReply) {
        this.quality_correctionReply = quality_correctionReply;
    }

    public boolean isQuality_reviewReply() {
        return quality_reviewReply;
    }

    public void setQuality_reviewReply(boolean quality_reviewReply) {
        this.quality_reviewReply = quality_reviewReply;
    }

    public boolean isQuality_edit() {
        return quality_edit;
    }

    public void setQuality_edit(boolean quality_edit) {
        this.quality_edit = quality_edit;
    }

    public boolean isQuality_add() {
        return quality_add;
    }

    public void setQuality_add(boolean quality_add) {
        this.quality_add = quality_add;
    }

    public boolean isQuality_delete() {
        return quality_delete;
    }

    public void setQuality_delete(boolean quality_delete) {
        this.quality_delete = quality_delete;
    }

    public boolean isSafetyManagement_page() {
        return safetyManagement_page;
    }

    public void setSafetyManagement_page(boolean safetyManagement_page) {
        this.safetyManagement_page = safetyManagement_page;
    }

    public boolean isSafety_correctionReply() {
        return safety_correctionReply;
    }

    public void setSafety_correctionReply(boolean safety_correctionReply) {
        this.safety_correctionReply = safety_correctionReply;
    }

    public boolean isSafety_reviewReply() {
        return safety_reviewReply;
    }

    public void setSafety_reviewReply(boolean safety_reviewReply) {
        this.safety_reviewReply = safety_reviewReply;
    }

    public boolean isSafety_edit() {
        return safety_edit;
    }

    public void setSafety_edit(boolean safety_edit) {
        this.safety_edit = safety_edit;
    }

    public boolean isSafety_add() {
        return safety_add;
    }

    public void setSafety_add(boolean safety_add) {
        this.safety_add = safety_add;
    }

    public boolean isSafety_delete() {
        return safety_delete;
    }

    public void setSafety_delete(boolean safety_delete) {
        this.safety_delete = safety_delete;
    }

    public boolean isVehicle_monitor() {
        return vehicle_monitor;
    }

    public void setVehicle_monitor(boolean vehicle_monitor) {
        this.vehicle_monitor = vehicle_monitor;
    }

    public boolean isVehicle_warning() {
        return vehicle_warning;
    }

    public void setVehicle_warning(boolean vehicle_warning) {
        this.vehicle_warning = vehicle_warning;
    }

    public boolean isCarVehicleManagement_page() {
        return carVehicleManagement_page;
    }

    public void setCarVehicleManagement_page(boolean carVehicleManagement_page) {
        this.carVehicleManagement_page = carVehicleManagement_page;
    }

    /**
     * From here the accessors follow the interleaved water and asphalt declaration order, so
     * matching water and asphalt flags are not next to each other.
     */
    public boolean isWaterWarningMessage_page() {
        return waterWarningMessage_page;
    }

    public void setWaterWarningMessage_page(boolean waterWarningMessage_page) {
        this.waterWarningMessage_page = waterWarningMessage_page;
    }

    public boolean isWaterWarning_review() {
        return waterWarning_review;
    }

    public void setWaterWarning_review(boolean waterWarning_review) {
        this.waterWarning_review = waterWarning_review;
    }

    public boolean isAsphaltMetadata_statistical() {
        return asphaltMetadata_statistical;
    }

    public void setAsphaltMetadata_statistical(boolean asphaltMetadata_statistical) {
        this.asphaltMetadata_statistical = asphaltMetadata_statistical;
    }

    public boolean isAsphaltMetadata_warning() {
        return asphaltMetadata_warning;
    }

    public void setAsphaltMetadata_warning(boolean asphaltMetadata_warning) {
        this.asphaltMetadata_warning = asphaltMetadata_warning;
    }

    public boolean isWaterMetaData_staticPage() {
        return waterMetaData_staticPage;
    }

    public void setWaterMetaData_staticPage(boolean waterMetaData_staticPage) {
        this.waterMetaData_staticPage = waterMetaData_staticPage;
    }

    public boolean isWaterWarning_approval() {
        return waterWarning_approval;
    }

    public void setWaterWarning_approval(boolean waterWarning_approval) {
        this.waterWarning_approval = waterWarning_approval;
    }

    public boolean isAsphaltWarning_review() {
        return asphaltWarning_review;
    }

    public void setAsphaltWarning_review(boolean asphaltWarning_review) {
        this.asphaltWarning_review = asphaltWarning_review;
    }

    public boolean isSupply_page() {
        return supply_page;
    }

    public void setSupply_page(boolean supply_page) {
        this.supply_page = supply_page;
    }

    public boolean isAsphaltWarning_deal() {
        return asphaltWarning_deal;
    }

    public void setAsphaltWarning_deal(boolean asphaltWarning_deal) {
        this.asphaltWarning_deal = asphaltWarning_deal;
    }

    public boolean isAsphaltMetadata_today() {
        return asphaltMetadata_today;
    }

    public void setAsphaltMetadata_today(boolean asphaltMetadata_today) {
        this.asphaltMetadata_today = asphaltMetadata_today;
    }

    public boolean isAsphaltMetadata_report() {
        return asphaltMetadata_report;
    }

    public void setAsphaltMetadata_report(boolean asphaltMetadata_report) {
        this.asphaltMetadata_report = asphaltMetadata_report;
    }

    public boolean isWaterMetaData_page() {
        return waterMetaData_page;
    }

    public void setWaterMetaData_page(boolean waterMetaData_page) {
        this.waterMetaData_page = waterMetaData_page;
    }

    public boolean isAsphaltWarning_approval() {
        return asphaltWarning_approval;
    }

    public void setAsphaltWarning_approval(boolean asphaltWarning_approval) {
        this.asphaltWarning_approval = asphaltWarning_approval;
    }

    /**
     * A new flag needs a field, an is-getter and a setter together; without the pair, bean tools
     * do not see it as a read-write property.
     */
    public boolean isWaterWarning_deal() {
        return waterWarning_deal;
    }

    public void setWaterWarning_deal(boolean waterWarning_deal) {
        this.waterWarning_deal = waterWarning_deal;
    }
}
