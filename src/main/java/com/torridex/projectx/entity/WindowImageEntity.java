/*
 * Holds one goods window picture and its reference-or-real flag.
 */
package com.torridex.projectx.entity;

/**
 * 商品橱窗图。isRef 为 "1" 时是参考图，"0" 时是实物图
 */
public class WindowImageEntity {

    private String picUrl;
    private String isRef;

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Returns the raw string, not a boolean, so compare it with "1".
     */
    public String isRef() {
        return isRef;
    }

}
