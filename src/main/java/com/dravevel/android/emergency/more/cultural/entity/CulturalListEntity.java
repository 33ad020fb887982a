/*
 * Plain mutable bean for one cultural venue list item: name, contact, address, level, lat and lng,
 * all Strings, each with a matching getter and setter.
 */
package com.dravevel.android.emergency.more.cultural.entity;

/**
 * 文化场馆
 */
public class CulturalListEntity {

    private String name;
    private String contact;
    private String address;
    private String level;
    /**
     * lat and lng are kept as Strings, so a caller that needs numbers must parse them and deal
     * with null or malformed text itself.
     */
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
