package com.dravevel.android.emergency.more.team.entity;

import java.util.List;

/**
 * 团队接待（总数与各旅行社）
 */
public class WSTeamReceiveEntity {

    private int peopleTotal;
    private int tourTotal;
    private List<RowsBean> rows;

    public int getPeopleTotal() {
        return peopleTotal;
    }

    public void setPeopleTotal(int peopleTotal) {
        this.peopleTotal = peopleTotal;
    }

    public int getTourTotal() {
        return tourTotal;
    }

    public void setTourTotal(int tourTotal) {
        this.tourTotal = tourTotal;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String travel;
        private int peopleNum;
        private int tourNum;

        public String getTravel() {
            return travel;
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
}
