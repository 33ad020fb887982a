/*
 * Mutable bean for one scenic or venue list row, holding identifiers, live and capacity counts,
 * video counts, a focus int and the row's video feeds. It also declares the nested VideosBean type
 * that SceneryDetailsEntity reuses.
 */
package com.dravevel.android.emergency.more.scenic.entity;

import java.util.List;

/**
 * 景区（场馆）列表项
 */
public class SceneryListEntity {

    private String id;
    private String resourcecode;
    private String name;
    private String level;
    /**
     * rtNum, maxLoad and receptionTotal are plain ints that default to 0 and are not checked
     * against each other here.
     */
    private int rtNum;
    private int maxLoad;
    private int receptionTotal;
    private int videoNum;
    private int videoErrorNum;
    /**
     * focus is an int here, unlike the boolean focus of SceneryCountEntity, and this class does
     * not interpret its values.
     */
    private int focus;
    private List<VideosBean> videos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourcecode() {
        return resourcecode;
    }

    public void setResourcecode(String resourcecode) {
        this.resourcecode = resourcecode;
    }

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

    public int getRtNum() {
        return rtNum;
    }

    public void setRtNum(int rtNum) {
        this.rtNum = rtNum;
    }

    public int getMaxLoad() {
        return maxLoad;
    }

    public void setMaxLoad(int maxLoad) {
        this.maxLoad = maxLoad;
    }

    public int getReceptionTotal() {
        return receptionTotal;
    }

    public void setReceptionTotal(int receptionTotal) {
        this.receptionTotal = receptionTotal;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getVideoErrorNum() {
        return videoErrorNum;
    }

    public void setVideoErrorNum(int videoErrorNum) {
        this.videoErrorNum = videoErrorNum;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * Only name has a setter; url and isPlay are read-only. ScenicDetailsActivity treats isPlay
     * equal to 1 as playable and any other value, including the default 0, as unavailable.
     */
    public static class VideosBean {

        private String name;
        private String url;
        private int isPlay;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public int getIsPlay() {
            return isPlay;
        }

    }
}
