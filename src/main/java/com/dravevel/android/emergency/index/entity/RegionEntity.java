/*
 * A node of the region tree: its code and name, and child nodes one level down. children may be
 * null, which Utils.childrenOf turns into an empty list before use.
 */
package com.dravevel.android.emergency.index.entity;

import java.util.List;

/**
 * 行政区划树：根节点的 children 为省，省 -> 市 -> 区县
 */
public class RegionEntity {

    private String code;
    private String name;
    private List<RegionEntity> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RegionEntity> getChildren() {
        return children;
    }

}
