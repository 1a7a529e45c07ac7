/*
 * Holds three independent boolean query flags; as primitives they start false, so a new instance
 * has every flag false until a setter sets one true.
 */
package com.fenmevio.pps.model.qultity;

public class QueryPermissionModel {
    private boolean engineeringSiteQuery_select; //工地问题查询权限
    private boolean mixingStationQuery_select;//拌合站问题查询权限
    private boolean teamQuery_select;//管理部问题查询权限

    /**
     * The underscore stays in the accessor names, so bean-based mappers see properties such as
     * engineeringSiteQuery_select.
     */
    public boolean isEngineeringSiteQuery_select() {
        return engineeringSiteQuery_select;
    }

    public void setEngineeringSiteQuery_select(boolean engineeringSiteQuery_select) {
        this.engineeringSiteQuery_select = engineeringSiteQuery_select;
    }

    public boolean isMixingStationQuery_select() {
        return mixingStationQuery_select;
    }

    public void setMixingStationQuery_select(boolean mixingStationQuery_select) {
        this.mixingStationQuery_select = mixingStationQuery_select;
    }

    public boolean isTeamQuery_select() {
        return teamQuery_select;
    }

    public void setTeamQuery_select(boolean teamQuery_select) {
        this.teamQuery_select = teamQuery_select;
    }
}
