/*
 * Collects the inputs of one refund application: service type, reason and goods status entries,
 * amount, comment, image URLs, order code and refund number, plus an amount limit and two flags.
 * Every field is private and has a plain getter and setter. No setter checks its value, so amount
 * is not held to amountLimit inside this class.
 */
package com.torridex.projectx.entity;

import java.util.List;

public class RefundApplyInfoEntity {
    /**
     * 退款类型
     */
    private int service;

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    /**
     * The reason and the goods status both use UploadIdEntity as their type.
     */
    private UploadIdEntity refundReason;

    public UploadIdEntity getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(UploadIdEntity refundReason) {
        this.refundReason = refundReason;
    }

    public UploadIdEntity getGoodStatus() {
        return goodStatus;
    }

    public void setGoodStatus(UploadIdEntity goodStatus) {
        this.goodStatus = goodStatus;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    /**
     * 商品状态实体
     */
    private UploadIdEntity goodStatus;
    /**
     * 退款金额
     */
    private double amount;
    /**
     * 说明
     */
    private String comment;
    /**
     * 添加的图片
     */
    private List<String> imgUrls;
    private String orderCode;
    /**
     * Defaults to 0.0 until setAmountLimit is called.
     */
    private double amountLimit;
    /**
     * Defaults to false. Its accessors are isUndeliver() and setUndeliver.
     */
    private boolean isUndeliver;

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    /**
     * Defaults to false until setUpdateFlag is called.
     */
    private boolean updateFlag;

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public double getAmountLimit() {
        return amountLimit;
    }

    public void setAmountLimit(double amountLimit) {
        this.amountLimit = amountLimit;
    }

    public boolean isUndeliver() {
        return isUndeliver;
    }

    public void setUndeliver(boolean undeliver) {
        isUndeliver = undeliver;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    /**
     * Stays null until setRefundNo is called.
     */
    private String refundNo;

}
