package com.torridex.projectx.repository.pay;

import android.content.Context;

import com.torridex.projectx.repository.DefaultPresenterCallBack;

/**
 * 支付数据层接口
 */
public interface IPayEntityDataSource {
    /**
     * 支付接口
     *
     * @param context
     * @param payMethod 支付方式 0:支付宝 1:微信
     * @param tradeNo   交易号
     * @param payAmount 支付金额
     * @param callBack  回调
     */
    void requestPay(Context context, int payMethod, String tradeNo, String payAmount, DefaultPresenterCallBack callBack);

    /**
     * 查询支付状态
     *
     * @param context
     * @param tradeNo   交易号
     * @param payMethod 支付方式
     * @param callBack  回调
     */
    void queryPaymentStatus(Context context, String tradeNo, String payMethod, DefaultPresenterCallBack callBack);
}
