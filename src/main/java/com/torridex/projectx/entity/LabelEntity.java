/*
 * One-field label holder; its setter lets code build labels as well as parse them.
 */
package com.torridex.projectx.entity;

/**
 * 用户标签，labelName 即接口返回的标签名
 */
public class LabelEntity {

    private String labelName;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

}
