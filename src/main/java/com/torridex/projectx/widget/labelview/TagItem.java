/*
 * Mutable holder for one tag on an image, read and written only through plain getters and setters
 * with no checks, so id and name stay null and type, x and y stay zero until set.
 */
package com.torridex.projectx.widget.labelview;

import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;

/**
 * 图片上一个标签的信息：名字、类型、在设计稿坐标（宽 1242）中的位置、文字在图标的哪一边，
 * 商品标签还带着商品信息。
 */
public class TagItem {
    private String id;
    private String name;
    private int type;
    private double x;
    private double y;
    /**
     * Starts as true, so a new tag has its text on the left of the icon until setLeft(false) is
     * called.
     */
    private boolean left = true;
    /**
     * 商品标签对应的商品，其他类型为 null
     */
    public ItemGoodsForBuyedEntity itemGoodsForBuyedEntity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    /**
     * 文字是否在图标左边
     */
    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }
}
