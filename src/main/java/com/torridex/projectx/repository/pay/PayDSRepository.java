package com.torridex.projectx.repository.pay;

import android.content.Context;

import com.torridex.projectx.repository.DefaultPresenterCallBack;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Forwards every call unchanged to the injected data source. Responses and errors reach the
 * callback from there.
 */
@Singleton
public class PayDSRepository implements IPayEntityDataSource {

    private final IPayEntityDataSource dataSource;

    @Inject
    public PayDSRepository(IPayEntityDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * 支付接口
     *
     * @param context
     * @param payMethod 支付方式 0:支付宝 1:微信
     * @param tradeNo   交易号
     * @param payAmount 支付金额
     * @param callBack  回调
     */
    @Override
    public void requestPay(Context context, int payMethod, String tradeNo, String payAmount,DefaultPresenterCallBack callBack) {
        // payMethod stays an int here; the data source turns it into the request value.
        dataSource.requestPay(context,payMethod,tradeNo,payAmount,callBack);
    }

    /**
     * 查询支付状态
     *
     * @param context
     * @param tradeNo   交易号
     * @param payMethod 支付方式
     * @param callBack  回调
     */
    @Override
    public void queryPaymentStatus(Context context, String tradeNo, String payMethod, DefaultPresenterCallBack callBack) {
        // This payMethod is a string and is sent as is.
        dataSource.queryPaymentStatus(context,tradeNo,payMethod,callBack);
    }
}
