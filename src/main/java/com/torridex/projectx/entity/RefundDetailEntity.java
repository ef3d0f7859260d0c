/*
 * Read-only refund record: number, service type, status codes, reason code, fee, remark, evidence
 * and a change flag. With no setters, fields stay null, 0 or false unless filled reflectively.
 */
package com.torridex.projectx.entity;

/**
 * 退款详情
 */
public class RefundDetailEntity {

    private String refundNo;
    /**
     * 退款服务：0 退款退货，1 仅退款，2 仅退货
     */
    private int refundType;
    /**
     * Status and goods state are raw ints with no meaning defined in this class.
     */
    private int refundStatus;
    private int goodsStatus;
    private int refundReason;
    /**
     * A double amount, unlike the string prices elsewhere, so display needs formatting, e.g. 10.5
     * to 10.50.
     */
    private double refundFee;
    private String remark;
    /**
     * 凭证图片地址，以逗号分隔
     */
    private String pics;
    /**
     * 退款状态已经变化时为 true
     */
    private boolean statusHasBeanChanged;

    public String getRefundNo() {
        return refundNo;
    }

    public int getRefundType() {
        return refundType;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public int getRefundReason() {
        return refundReason;
    }

    public double getRefundFee() {
        return refundFee;
    }

    public String getRemark() {
        return remark;
    }

    public String getPics() {
        return pics;
    }

    public boolean isStatusHasBeanChanged() {
        return statusHasBeanChanged;
    }

}
