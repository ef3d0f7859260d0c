/*
 * Read-only SKU number and name, null unless set reflectively.
 */
package com.torridex.projectx.entity;

/**
 * 商品 SKU：编号和名称
 */
public class SkuEntity {

    private String skuNo;
    private String skuName;

    public String getSkuNo() {
        return skuNo;
    }

    public String getSkuName() {
        return skuName;
    }

}
