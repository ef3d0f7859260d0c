/*
 * Requests the details of an order at order/detail. The caller's parameters and listener go
 * straight to BaseApi, and any reading of the reply happens outside this class.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/**
 * 订单详情请求
 */
public class OrderDetailApi extends BaseApi {

    /**
     * Simple class name, passed as the tag in both constructors.
     */
    public static final String TAG = OrderDetailApi.class.getSimpleName();

    public OrderDetailApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public OrderDetailApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("https://portal.shopapp.example/capi/", "order/detail");
    }
}
