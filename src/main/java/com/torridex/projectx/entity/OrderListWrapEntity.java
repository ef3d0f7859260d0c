/*
 * One page of order list items, with the total count held as an int.
 */
package com.torridex.projectx.entity;

import java.util.List;

public class OrderListWrapEntity {
    public int totalCount;
    public List<OrderItemEntity> orderList;
}
