/*
 * Delivery record for one order: logistics provider and code, tracking number, time, an integer
 * type and a receipt image.
 */
package com.torridex.projectx.entity;

public class OrderDeliveryEntity {

    public String orderCode;
    public String logisticName;
    public String logisticCode;
    public String logisticTrackNo;
    public String createTime;
    public int type;
    public String deliveryReceiptImage;
}
