/*
 * Describes one image with its type, name, URL, a picMax string and an integer sort value. All of
 * these are private fields with plain getters and setters.
 */
package com.torridex.projectx.entity;

public class ObjectiveImageEntity {

    private String picType;
    private String picName;
    private String picUrl;
    private String picMax;
    /**
     * Defaults to 0 until setSort is called, so items that are never set share the same sort
     * value.
     */
    private int sort;

    public String getPicMax() {
        return picMax;
    }

    public void setPicMax(String picMax) {
        this.picMax = picMax;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPicType() {
        return picType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSort() {
        return sort;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }
}
