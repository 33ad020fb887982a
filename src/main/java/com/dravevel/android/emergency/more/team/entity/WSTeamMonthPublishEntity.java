package com.dravevel.android.emergency.more.team.entity;

/**
 * 团队申报（按日）
 */
public class WSTeamMonthPublishEntity {

    private String dayTime;
    private int peopleNum;
    private int tourNum;

    public String getDayTime() {
        return dayTime;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public int getTourNum() {
        return tourNum;
    }

    public void setTourNum(int tourNum) {
        this.tourNum = tourNum;
    }
}
