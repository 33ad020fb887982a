/*
 * Mutable bean for one resource list item, with seven String fields and two int counts, all
 * readable through getters.
 */
package com.dravevel.android.emergency.more.hotel.entity;

/**
 * 酒店、场馆、旅行社、购物、餐饮、娱乐、厕所的列表项
 */
public class HotelEntity {

    private String name;
    private String level;
    private String contact;
    private String address;
    /**
     * lat and lng are Strings, so any numeric use needs parsing and handling of null or bad text.
     */
    private String lat;
    private String lng;
    /**
     * contactor has a getter but no setter, so nothing in this class can assign it and it stays
     * null until written by other means.
     */
    private String contactor;
    /**
     * tourNum and peopleNum are primitive ints, so an item where they were never set reads as 0
     * rather than null, and a reader cannot tell a real zero from a missing value.
     */
    private int tourNum;
    private int peopleNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public String getContactor() {
        return contactor;
    }

    public int getTourNum() {
        return tourNum;
    }

    public void setTourNum(int tourNum) {
        this.tourNum = tourNum;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }
}
