package com.torridex.projectx.event;

/**
 * @className:UpdateOrderListEvent.java
 * @classDescription:添加订单成功，通知更新列表
 */
public class UpdateOrderListEvent {
}
