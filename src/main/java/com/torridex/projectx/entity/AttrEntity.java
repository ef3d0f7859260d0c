/*
 * One attribute row for goods; without setters, both fields stay null unless set reflectively.
 */
package com.torridex.projectx.entity;

/**
 * 商品规格参数：名称和值
 */
public class AttrEntity {

    private String attrName;
    private String attrValText;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValText() {
        return attrValText;
    }

}
