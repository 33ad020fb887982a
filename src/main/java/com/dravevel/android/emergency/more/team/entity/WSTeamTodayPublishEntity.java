package com.dravevel.android.emergency.more.team.entity;

/**
 * 今日团队申报（按类型）
 */
public class WSTeamTodayPublishEntity {

    private String typeName;
    private int peopleNum;
    private int tourNum;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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
