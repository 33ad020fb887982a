/*
 * One point of a count series: a time label and its count. LineChartUtils plots these as x label
 * and y value, in list order.
 */
package com.dravevel.android.emergency.index.entity;

/**
 * 一天的接待人数（近七天折线、分时折线）
 */
public class ScenerySevenEntity {

    private String time;
    private int num;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
