/*
 * Requests the order list at order/list. Both constructors forward the caller's parameters and
 * listener to BaseApi, and this class adds no parsing of the reply.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class OrderListApi extends BaseApi {
    /**
     * Simple class name, passed as the tag in both constructors.
     */
    public static final String TAG = OrderListApi.class.getSimpleName();

    public OrderListApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public OrderListApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("https://portal.shopapp.example/capi/", "order/list");
    }
}
