/*
 * Holds one tour team as tname, a peopleNum count, stime and etime. Only peopleNum can be set, and
 * toString prints all four fields.
 */
package com.dravevel.android.emergency.more.team.entity;

/**
 * 旅游团队
 */
public class TeamEntity {

    private String tname;
    private int peopleNum;
    /**
     * stime and etime are kept as raw Strings, with no format enforced here.
     */
    private String stime;
    private String etime;

    public String getTname() {
        return tname;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getStime() {
        return stime;
    }

    public String getEtime() {
        return etime;
    }

    @Override
    public String toString() {
        return "TeamEntity{tname='" + tname + "', peopleNum=" + peopleNum + ", stime='" + stime + "', etime='" + etime + "'}";
    }
}
