/*
 * Request for a combined payment at pay/mulitiConfirmPay. Both constructors forward the caller's
 * parameters and listener unchanged to BaseApi, together with this class's tag.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/**
 * 合并支付
 */
public class OrderCombinePayApi extends BaseApi {
    /**
     * Simple class name, passed as the tag in both constructors.
     */
    public static final String TAG = OrderCombinePayApi.class.getSimpleName();

    public OrderCombinePayApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public OrderCombinePayApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("https://portal.shopapp.example/capi/", "pay/mulitiConfirmPay");
    }
}
