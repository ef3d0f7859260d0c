/*
 * Summary of one order in a list, with amounts, status codes, goods lines and an isSelected flag.
 * Equality and hashing use orderCode alone. refundStatus starts at -1 rather than 0 until it is
 * filled in.
 */
package com.torridex.projectx.entity;

import java.util.List;

public class OrderItemEntity {

    public String memberNo;
    public String merchantNo;
    public String merchantName;
    public String orderCode;
    public String refundCreateTime;
    public String refundDealTime;
    //退款金额
    public double refundFee;
    //退款编号，退款中的订单有
    public String refundNo;
    //商品订单状态
    public int status;
    //退款状态
    public int refundStatus = -1;
    //订单中商品数量
    public int quantity;
    //可退款的商品数量，再次申请退款时使用
    public int balanceQuantity;
    //支付前的原价
    public double originalTotalAmount;
    //支付后的实付金额
    public double paidTotalAmount;
    //实际收到的营收，详情中使用
    public double totalAmount;
    //运费
    public double dFee;
    public int addressId;

    /**
     * 是否选中（用于结算）
     */
    public boolean isSelected;

    /**
     * The goods lines play no part in equality.
     */
    public List<OrderGoodsEntity> orderGoodsItems;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderItemEntity that = (OrderItemEntity) o;

        // A null orderCode on this object throws NullPointerException here and in hashCode. A null
        // that.orderCode simply gives false.
        return orderCode.equals(that.orderCode);

    }

    @Override
    public int hashCode() {
        // Hashing only orderCode keeps hashCode consistent with equals.
        return orderCode.hashCode();
    }
}
