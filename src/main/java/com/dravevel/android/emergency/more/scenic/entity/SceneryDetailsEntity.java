/*
 * Mutable bean for the detail response of one scenic spot or venue, read by
 * ScenicDetailsActivity.setDetails to fill its panels. Counts are primitive ints, so absent values
 * read as 0, while text, coordinates and lists stay null when unset.
 */
package com.dravevel.android.emergency.more.scenic.entity;

import com.dravevel.android.emergency.index.entity.ScenerySevenEntity;

import java.util.List;

/**
 * 景区（场馆）详情
 */
public class SceneryDetailsEntity {

    private String id;
    private String resourcecode;
    private String name;
    private String level;
    /**
     * ScenicDetailsActivity passes region as the location for its weather request.
     */
    private String region;
    private int receptionTotal;
    /**
     * rtNum is shown as the live count and used as progress against maxLoad, so rtNum 300 with
     * maxLoad 1000 fills the bar to 30 percent.
     */
    private int rtNum;
    private int maxLoad;
    /**
     * parkTotal and parkNum have getters only; they become the max and the progress of the parking
     * bar.
     */
    private int parkTotal;
    private int parkNum;
    private String contact;
    private String phone;
    private String address;
    /**
     * lat and lng stay Strings and go unparsed to MapNaviUtils.GoMapNavi along with address.
     */
    private String lat;
    private String lng;
    /**
     * videoNum and videoErrorNum are displayed as given and are not compared with the size of
     * videos.
     */
    private int videoNum;
    private int videoErrorNum;
    /**
     * Reuses SceneryListEntity.VideosBean, so detail and list screens share one video type.
     */
    private List<SceneryListEntity.VideosBean> videos;
    /**
     * hourList and dayList have getters only. hourList feeds today's chart, and dayList feeds the
     * history chart plus its max and average summary.
     */
    private List<ScenerySevenEntity> hourList;
    private List<ScenerySevenEntity> dayList;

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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getReceptionTotal() {
        return receptionTotal;
    }

    public void setReceptionTotal(int receptionTotal) {
        this.receptionTotal = receptionTotal;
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

    public int getParkTotal() {
        return parkTotal;
    }

    public int getParkNum() {
        return parkNum;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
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

    public List<SceneryListEntity.VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<SceneryListEntity.VideosBean> videos) {
        this.videos = videos;
    }

    public List<ScenerySevenEntity> getHourList() {
        return hourList;
    }

    public List<ScenerySevenEntity> getDayList() {
        return dayList;
    }

}
