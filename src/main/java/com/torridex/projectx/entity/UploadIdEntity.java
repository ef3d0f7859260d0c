/*
 * Pairs an int id with display text for a wheel picker.
 */
package com.torridex.projectx.entity;

/**
 * 滚轮中可选的一项：提交给接口的 id 和显示的名称，如退款原因、货物状态
 */
public class UploadIdEntity extends BaseWrapWheelString {

    private int id;
    private String name;

    public UploadIdEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getWheelName() {
        // Two items may share a name yet keep distinct ids.
        return name;
    }
}
