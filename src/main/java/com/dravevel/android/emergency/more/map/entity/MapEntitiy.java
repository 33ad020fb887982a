/*
 * Groups map data into two lists: ResourceBean entries for the resource types and RowsBean entries
 * for the points of a type. resource has only a getter, while rows can be replaced through
 * setRows.
 */
package com.dravevel.android.emergency.more.map.entity;

import java.util.List;

/**
 * 电子地图：资源类型与该类型的资源点
 */
public class MapEntitiy {

    private List<ResourceBean> resource;
    private List<RowsBean> rows;

    public List<ResourceBean> getResource() {
        return resource;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class ResourceBean {
        private String name;
        /**
         * type is a public field with no accessor, so callers read and write it directly, unlike
         * name and focus.
         */
        public String type;
        /**
         * focus is a plain flag that callers toggle through setFocus; it starts as false.
         */
        private boolean focus;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }
    }

    public static class RowsBean {
        /**
         * latitude, longitude, levelName and tel have getters only, so only name and address can
         * be changed after the object is built.
         */
        private String latitude;
        private String longitude;
        private String name;
        private String address;
        private String levelName;
        private String tel;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getTel() {
            return tel;
        }

    }
}
