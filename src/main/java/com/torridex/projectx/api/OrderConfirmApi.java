/*
 * Request that confirms receipt of an order at order/received. Both constructors forward the
 * caller's parameters and listener to BaseApi, and this class adds no parsing of the reply.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/**
 * 确认收货
 */
public class OrderConfirmApi extends BaseApi {
    /**
     * Simple class name, passed as the tag in both constructors.
     */
    public static final String TAG = OrderConfirmApi.class.getSimpleName();

    public OrderConfirmApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public OrderConfirmApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("https://portal.shopapp.example/capi/", "order/received");
    }
}
