/*
 * Full detail of one goods item: identifiers, status, price, sharing data, SKU options, attributes
 * and three image lists. Only the two share fields have setters; everything else is fixed once
 * parsed. The list getters return null when a list was absent.
 */
package com.torridex.projectx.entity;

import java.util.List;

/**
 * 商品详情
 */
public class GoodDetailEntity {

    private String goodsNo;
    private String goodsName;
    /**
     * "2" 表示在售
     */
    private String goodsStatus;
    private String goodsWillNo;
    private String merchantNo;
    private String color;
    private String details;
    /**
     * The price is a double here, unlike the string prices in the cart and order classes, so
     * display needs formatting, e.g. 59.9 shown as 59.90.
     */
    private double retailPrice;
    private String shareCode;
    private String shareUrl;
    private List<SkuEntity> skuList;
    private List<AttrEntity> attrList;
    private List<WindowImageEntity> windowImageList;
    /**
     * objectiveImageList and referImageList share one element type, so the list, not the element,
     * tells the two apart.
     */
    private List<ObjectiveImageEntity> objectiveImageList;
    private List<ObjectiveImageEntity> referImageList;

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public String getGoodsWillNo() {
        return goodsWillNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getColor() {
        return color;
    }

    public String getDetails() {
        return details;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<SkuEntity> getSkuList() {
        return skuList;
    }

    public List<AttrEntity> getAttrList() {
        return attrList;
    }

    public List<WindowImageEntity> getWindowImageList() {
        return windowImageList;
    }

    public List<ObjectiveImageEntity> getObjectiveImageList() {
        return objectiveImageList;
    }

    public List<ObjectiveImageEntity> getReferImageList() {
        return referImageList;
    }

}
