/*
 * Queries payment status at pay/paymentStatus. Both constructors pass the caller's parameters and
 * listener straight to BaseApi with this class's tag.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

/**
 * 查询支付状态
 */
public class PaymentStatusApi extends BaseApi {
    public static final String TAG = PaymentStatusApi.class.getSimpleName();

    public PaymentStatusApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public PaymentStatusApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        // The full address is a fixed literal here rather than being built with
        // StringUtils.concat.
        return "https://portal.shopapp.example/capi/pay/paymentStatus";
    }
}
