/*
 * Holds one SKU choice and its count; with no getters, its fields are read only by
 * reflection-based conversion such as Gson.
 */
package com.torridex.projectx.entity;

import java.io.Serializable;

/**
 * 要购买的 SKU 和件数，由 Gson 转成请求中 skuList 的一项
 */
public class WannaBuySkuEntity implements Serializable {

    private String skuNo;
    private String skuName;
    private int quantity;

    /**
     * Used when the entity is rebuilt from a Parcel or from JSON.
     */
    private WannaBuySkuEntity() {
    }

    /**
     * Stores the values as given; quantity is not checked, so 0 or a negative count passes
     * through.
     */
    public WannaBuySkuEntity(String skuNo, String skuName, int quantity) {
        this.skuNo = skuNo;
        this.skuName = skuName;
        this.quantity = quantity;
    }
}
