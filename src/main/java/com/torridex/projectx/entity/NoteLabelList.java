/*
 * Plain data holder for one label placed on a note, positioned by top and left offsets, with an
 * orientation value and a show flag.
 */
package com.torridex.projectx.entity;

public class NoteLabelList {

    public String id;
    public String noteId;
    public String goodsNo;
    public String brandNo;
    public String labelType;
    public String labelName;
    public String shareCode;
    public String shareUrl;
    public double positionTop;
    public double positionLeft;
    public int orientation;
    /**
     * Starts false until setShowLable(true) is called.
     */
    public boolean showLable = false;


    public boolean isShowLable() {
        return showLable;
    }

    public void setShowLable(boolean showLable) {
        this.showLable = showLable;
    }
}
