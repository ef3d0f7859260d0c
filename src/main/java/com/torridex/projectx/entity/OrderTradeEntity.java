/*
 * Trade number and total amount, held by OrderCombinePayEntity as tradeData.
 */
package com.torridex.projectx.entity;

public class OrderTradeEntity {
    public String tradeNo;
    public double totalAmount;
}
