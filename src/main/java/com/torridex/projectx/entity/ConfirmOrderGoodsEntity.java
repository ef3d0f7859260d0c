/*
 * Read-only line item on the confirm page: name, picture, color, size text, unit price and count,
 * all stored as strings.
 */
package com.torridex.projectx.entity;

import java.io.Serializable;

/**
 * 确认订单页中的一件商品
 */
public class ConfirmOrderGoodsEntity implements Serializable {

    private String goodsName;
    private String picUrl;
    private String color;
    private String sizes;
    private String price;
    /**
     * Price and quantity are both text; a line total needs parsing, e.g. "12.50" times "2" gives
     * 25.00.
     */
    private String quantity;

    public String getGoodsName() {
        return goodsName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getColor() {
        return color;
    }

    public String getSizes() {
        return sizes;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

}
