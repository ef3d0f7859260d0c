/*
 * Immutable event value: the constructor sets the order code, the previous refund state and the
 * new state once, and only getters follow.
 */
package com.torridex.projectx.event;

/**
 * 订单状态改变（取消、确认收货）后通知订单列表更新该订单
 */
public class OrderListItemStatusChangedEvent {

    private String orderCode;
    /**
     * 订单原来的退款状态
     */
    private int fromOrderType;
    /**
     * 订单的新状态
     */
    private int result;

    /**
     * No argument is checked, so a null orderCode or any int reaches the subscriber unchanged.
     */
    public OrderListItemStatusChangedEvent(String orderCode, int fromOrderType, int result) {
        this.orderCode = orderCode;
        this.fromOrderType = fromOrderType;
        this.result = result;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getFromOrderType() {
        return fromOrderType;
    }

    public int getResult() {
        return result;
    }
}
