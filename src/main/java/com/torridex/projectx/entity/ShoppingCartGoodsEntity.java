/*
 * One cart entry with its SKUs. Identity, name, status, picture and color are fixed once parsed.
 * Price, quantity and SKUs can be replaced after a cart change.
 */
package com.torridex.projectx.entity;

import java.util.List;

/**
 * 购物车中的商品。childSelected 和 layoutOpen 只是界面状态，不来自接口
 */
public class ShoppingCartGoodsEntity {

    private String goodsNo;
    private String goodsName;
    private String goodsStatus;
    private String picUrl;
    private String color;
    /**
     * price, quantity and skuList are the same three fields UpdateShoppingCartEntity carries, so
     * an update result can be copied onto this entry in place.
     */
    private String price;
    /**
     * Quantity is text, e.g. "2", so parse it before changing it.
     */
    private String quantity;
    private List<ShoppingCartSkuEntity> skuList;
    /**
     * Both flags start false and change only from code.
     */
    private boolean childSelected;
    private boolean layoutOpen;

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getColor() {
        return color;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public List<ShoppingCartSkuEntity> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<ShoppingCartSkuEntity> skuList) {
        this.skuList = skuList;
    }

    public boolean isChildSelected() {
        return childSelected;
    }

    public void setChildSelected(boolean childSelected) {
        this.childSelected = childSelected;
    }

    public void setLayoutOpen(boolean layoutOpen) {
        this.layoutOpen = layoutOpen;
    }

}
