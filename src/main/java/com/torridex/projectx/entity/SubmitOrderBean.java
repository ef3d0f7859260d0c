/*
 * Immutable pair with no getters, so only reflective serialization reads its fields.
 */
package com.torridex.projectx.entity;

/**
 * 去结算时提交的一件商品：SKU 编号和商品编号，由 Gson 转成 cartkeyList 的一项
 */
public class SubmitOrderBean {

    private String skuNo;
    private String goodsNo;

    public SubmitOrderBean(String skuNo, String goodsNo) {
        this.skuNo = skuNo;
        this.goodsNo = goodsNo;
    }
}
