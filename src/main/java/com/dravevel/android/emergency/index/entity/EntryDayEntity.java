/*
 * Holds one day's reception figures in two nested parts: visitor counts (a total and a real-time
 * number) and tour counts (groups and people). The outer parts and the real-time number have
 * getters only.
 */
package com.dravevel.android.emergency.index.entity;

/**
 * 今日接待（景区接待人数、旅游团队）
 */
public class EntryDayEntity {

    /**
     * Either part stays null when unset, so callers must check it before reading counts.
     */
    private ReceptionBean reception;
    private TourBean tour;

    public ReceptionBean getReception() {
        return reception;
    }

    public TourBean getTour() {
        return tour;
    }

    public static class ReceptionBean {
        private int total;
        private int realTimeNum;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getRealTimeNum() {
            return realTimeNum;
        }

    }

    public static class TourBean {
        /**
         * Counts are primitive ints, so an unset value reads as 0, never null.
         */
        private int tourNum;
        private int peopleNum;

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
}
