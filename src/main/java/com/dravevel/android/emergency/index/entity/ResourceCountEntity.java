/*
 * Resource statistics for one type: a type key, its total, and rows splitting that total by level,
 * each with a count and a percentage string. Both classes print every field in toString.
 */
package com.dravevel.android.emergency.index.entity;

import java.util.List;

/**
 * 资源统计（按类型：scenery、hotel、travel ...）
 */
public class ResourceCountEntity {

    private String type;
    private int total;
    /**
     * The per-level breakdown; null until set.
     */
    private List<RowsBean> rows;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // Nested rows print through RowsBean.toString, e.g. ResourceCountEntity{type='hotel',
        // total=3, rows=[RowsBean{level='A', num=3, per='100%'}]}.
        return "ResourceCountEntity{type='" + type + "', total=" + total + ", rows=" + rows + "}";
    }

    public static class RowsBean {
        private String level;
        private int num;
        /**
         * per is kept as a String rather than a number and has no setter.
         */
        private String per;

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

        public String getPer() {
            return per;
        }

        @Override
        public String toString() {
            return "RowsBean{level='" + level + "', num=" + num + ", per='" + per + "'}";
        }
    }
}
