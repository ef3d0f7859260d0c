/*
 * Splits orders into a payable list and a non-payable list, and adds the trade data.
 */
package com.torridex.projectx.entity;

import java.util.List;

public class OrderCombinePayEntity {
    public List<OrderPayOrNotEntity> canPayOrders;
    public List<OrderPayOrNotEntity> cannotPayOrders;
    public OrderTradeEntity tradeData;
}
