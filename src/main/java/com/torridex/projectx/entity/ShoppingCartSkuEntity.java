/*
 * Read-only SKU row in the cart with its number, name and count.
 */
package com.torridex.projectx.entity;

/**
 * 购物车中商品的 SKU。spotQuantity 是该 SKU 在购物车中的件数
 */
public class ShoppingCartSkuEntity {

    private String skuNo;
    private String skuName;
    /**
     * The count is text, e.g. "3".
     */
    private String spotQuantity;

    public String getSkuNo() {
        return skuNo;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSpotQuantity() {
        return spotQuantity;
    }

}
