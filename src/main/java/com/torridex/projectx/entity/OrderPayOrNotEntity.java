/*
 * Minimal order info used in the payable and non-payable lists of OrderCombinePayEntity.
 */
package com.torridex.projectx.entity;

public class OrderPayOrNotEntity {

    public String merchantName;
    //订单类型
    public int orderType;
    public String typeTitle;
    public String orderCode;
    public double totalAmount;
}
