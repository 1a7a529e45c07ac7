/*
 * Holds the signed-in user's profile as read-only values: id, login and display names, photo,
 * imei, the user's unit and a permission object. No field has a setter, so the fields are filled
 * only by code that writes fields directly, such as reflection-based deserialization.
 */
package com.fenmevio.pps.model;

import java.io.Serializable;

/**
 * 登录返回的用户信息 (app/login 的 data).
 */
public class LoginModel implements Serializable {
    private long id;
    private String loginName;
    private String name;
    private String photo;
    private String imei;
    private OrganizationModel organizationModel;
    private PermissionModel permissionModel;

    public long getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getImei() {
        return imei;
    }

    public OrganizationModel getOrganizationModel() {
        return organizationModel;
    }

    public PermissionModel getPermissionModel() {
        return permissionModel;
    }

    /**
     * 用户所属单位
     */
    public static class OrganizationModel implements Serializable {
        /**
         * Declared static, so it holds no reference to an outer LoginModel and can be created and
         * serialized on its own.
         */
        private long id;
        private String units;

        public long getId() {
            return id;
        }

        public String getUnits() {
            return units;
        }
    }
}
