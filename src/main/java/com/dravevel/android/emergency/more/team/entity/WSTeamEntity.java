/*
 * Mutable bean holding a typeName and six int counts of people and tours, each split into total,
 * audit and free-audit figures. Only typeName, peopleTotal and tourTotal have setters. The audit
 * and free-audit counts are read-only here and default to 0. Nothing in this class checks that the
 * audit and free-audit parts add up to their total.
 */
package com.dravevel.android.emergency.more.team.entity;

/**
 * 今日团队（按类型：人数、团队数及审核情况）
 */
public class WSTeamEntity {

    private String typeName;
    private int peopleTotal;
    private int auditPeopleNum;
    private int freeAuditPeopleNum;
    private int tourTotal;
    private int auditTourNum;
    private int freeAuditTourNum;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getPeopleTotal() {
        return peopleTotal;
    }

    public void setPeopleTotal(int peopleTotal) {
        this.peopleTotal = peopleTotal;
    }

    public int getAuditPeopleNum() {
        return auditPeopleNum;
    }

    public int getFreeAuditPeopleNum() {
        return freeAuditPeopleNum;
    }

    public int getTourTotal() {
        return tourTotal;
    }

    public void setTourTotal(int tourTotal) {
        this.tourTotal = tourTotal;
    }

    public int getAuditTourNum() {
        return auditTourNum;
    }

    public int getFreeAuditTourNum() {
        return freeAuditTourNum;
    }

}
