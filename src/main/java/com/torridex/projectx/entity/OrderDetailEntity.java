/*
 * Full detail of one order: merchant, integer status codes, times held as strings, several money
 * amounts as doubles, goods lines, delivery records, and the consignee address split into
 * province, city and county numbers and names. No amount is derived from another here; each is
 * stored as given.
 */
package com.torridex.projectx.entity;

import java.util.List;

public class OrderDetailEntity {

    public String orderCode;
    public String merchantNo;
    public String merchantName;
    public int type;
    public String memberNo;
    public int quantity;
    /**
     * Counterpart of OrderItemEntity.balanceQuantity, which that class describes as the quantity
     * still open to a further refund.
     */
    public int balanceQuantity;
    public int status;
    public int refundStatus;
    public String paymentTime;
    public String deliveryTime;
    public String receiveTime;
    public String orderCancelTime;
    public String dealCancelTime;
    public double originalTotalAmount;
    public double paidTotalAmount;
    public double totalAmount;
    /**
     * Matches the dFee field of OrderItemEntity, which that class labels as the freight charge.
     */
    public double dFee;
    public double oldPaidTotalAmount;
    public String createTime;
    public int addressId;
    public String consigneePhone;
    public String consigneeName;
    public String refundCreateTime;
    public String refundDealTime;
    public String refundNo;
    public double refundFee;
    public List<OrderGoodsEntity> orderGoodsItems;
    public List<OrderDeliveryEntity> orderDelivery;
    public String confirmRemainingTime;
    public String freightTemplateName;
    public int cityNo;
    public String cityName;
    public String detailAddress;
    public int countyNo;
    public String countyName;
    public int provinceNo;
    public String provinceName;

    /**
     * The integral amount and count are both doubles, separate from the other amount fields.
     */
    public double integralAmount;
    public double useIntegralNum;

}
