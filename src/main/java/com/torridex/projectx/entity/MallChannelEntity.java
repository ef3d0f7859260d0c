package com.torridex.projectx.entity;

/**
 * 商城频道：id 和专题名
 */
public class MallChannelEntity {

    private int id;
    private String specialName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

}
