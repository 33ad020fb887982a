/*
 * Video access counts: how many are joined and how many are not, plus a list of counts by level.
 * The outer fields have getters only.
 */
package com.dravevel.android.emergency.index.entity;

import java.util.List;

/**
 * 视频接入统计
 */
public class VideoCountEntity {

    private int joinNum;
    private int noJoinNum;
    private List<ListBean> list;

    public int getJoinNum() {
        return joinNum;
    }

    public int getNoJoinNum() {
        return noJoinNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One level and its count, both settable, unlike the outer fields.
     */
    public static class ListBean {
        private String level;
        private int num;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
