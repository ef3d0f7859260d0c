/*
 * Read-only merchant section of an order: identity, delivery fee, totals and two nested lists.
 */
package com.torridex.projectx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单页中的一个商家：商品、运费模板和合计
 */
public class MerchantEntity implements Serializable {

    private String merchantNo;
    private String merchantName;
    private String delieveryFee;
    /**
     * Totals and fee are strings, e.g. "120.00" and "3", so comparisons and sums need parsing
     * first.
     */
    private String orderTotalPrice;
    private String totalQuantity;
    private List<ConfirmOrderGoodsEntity> goodsList;
    /**
     * Which of these templates is chosen is tracked on each DelieveryEntity through its flag, not
     * here.
     */
    private List<DelieveryEntity> delieveryList;

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getDelieveryFee() {
        return delieveryFee;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public List<ConfirmOrderGoodsEntity> getGoodsList() {
        return goodsList;
    }

    public List<DelieveryEntity> getDelieveryList() {
        return delieveryList;
    }

}
