/*
 * Carries one order item that the constructor sets and setOrderItem can replace; getOrderItem
 * returns whichever reference was stored last.
 */
package com.torridex.projectx.event;

import com.torridex.projectx.entity.OrderItemEntity;

public class OrderStatusChangeEvent {

    public OrderStatusChangeEvent(OrderItemEntity orderItemEntity) {
        this.orderItem = orderItemEntity;
    }

    public OrderItemEntity getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(OrderItemEntity orderItem) {
        this.orderItem = orderItem;
    }

    private OrderItemEntity orderItem;
}
