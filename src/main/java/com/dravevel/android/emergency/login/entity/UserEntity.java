/*
 * Holds the signed-in user's details: an app key, region, name, phone, area name and an auth
 * string. Region, name and phone have setters, while app key, area name and auth have getters
 * only, so code here can read them but not change them.
 */
package com.dravevel.android.emergency.login.entity;

/**
 * 登录用户
 */
public class UserEntity {

    private String appKey;
    private String region;
    private String name;
    private String phone;
    private String areaname;
    private String auth;

    public String getAppKey() {
        return appKey;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getAuth() {
        return auth;
    }

}
