/*
 * Holds one venue's name and its int people count as a plain mutable bean, with one getter and one
 * setter per field.
 */
package com.dravevel.android.emergency.monitor.entity;

/**
 * 景区（场馆）今日接待人数
 */
public class MonitorCountEntity {

    private String name;
    private int peopleNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }
}
