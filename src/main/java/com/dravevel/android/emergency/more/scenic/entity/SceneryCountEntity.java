/*
 * Mutable bean for one entry of a level filter: level, num and value are Strings, and focus is a
 * local selection flag that starts false.
 */
package com.dravevel.android.emergency.more.scenic.entity;

/**
 * 按等级统计的数量（等级筛选栏的一项）
 */
public class SceneryCountEntity {

    private String level;
    private String num;
    private String value;
    private boolean focus;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    /**
     * Prints all four fields, including focus, so the selection state shows up in logs.
     */
    @Override
    public String toString() {
        return "SceneryCountEntity{level='" + level + "', num='" + num + "', value='" + value + "', focus=" + focus + "}";
    }
}
