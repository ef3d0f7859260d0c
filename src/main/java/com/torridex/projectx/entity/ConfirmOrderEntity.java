/*
 * Order summary for the confirm page: one entry per merchant, the overall price and the integral
 * deduction settings. The parsed fields have only getters. The integral and direct-buy fields also
 * have setters and can change after parsing.
 */
package com.torridex.projectx.entity;

import com.baoyz.pg.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单：各商家的商品和运费、总价及积分抵扣。
 * 经 PG.convertParcelable 放进 Intent
 */
@Parcelable
public class ConfirmOrderEntity implements Serializable {

    /**
     * Each merchant carries its own goods, delivery templates and subtotals.
     */
    private List<MerchantEntity> merchantList;
    /**
     * Prices here are strings, so arithmetic needs parsing first, e.g. "99.00" to 99.0.
     */
    private String totalPrice;
    /**
     * 使用的积分数
     */
    private String useIntegralNum;
    /**
     * 积分抵扣的金额
     */
    private String integralAmount;
    /**
     * 是否使用积分抵扣，由界面的开关设置
     */
    private boolean useIntegral;
    /**
     * 立即购买（不经购物车）时为 true
     */
    private boolean directBuy;

    public List<MerchantEntity> getMerchantList() {
        return merchantList;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUseIntegralNum() {
        return useIntegralNum;
    }

    public void setUseIntegralNum(String useIntegralNum) {
        this.useIntegralNum = useIntegralNum;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public boolean isUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(boolean useIntegral) {
        this.useIntegral = useIntegral;
    }

    public boolean isDirectBuy() {
        return directBuy;
    }

    public void setDirectBuy(boolean directBuy) {
        this.directBuy = directBuy;
    }

}
