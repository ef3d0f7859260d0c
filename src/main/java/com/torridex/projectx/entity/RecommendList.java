/*
 * Public data fields are read directly; only the check state uses accessors.
 */
package com.torridex.projectx.entity;

/**
 * 推荐关注的用户。label 和 imageUrl 是以逗号分隔的多个值；isChecked 只是界面的勾选状态
 */
public class RecommendList {

    public int id;
    public String userName;
    public String iconUrl;
    /**
     * For example, "a,b" splits into two labels.
     */
    public String label;
    public String imageUrl;

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
