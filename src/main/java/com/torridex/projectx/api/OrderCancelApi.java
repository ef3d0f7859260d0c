/*
 * Request that cancels an unpaid order at order/cancelUnpaid. It carries only the caller's
 * parameters and listener and adds no parsing of its own.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class OrderCancelApi extends BaseApi {
    public static final String TAG = OrderCancelApi.class.getSimpleName();

    public OrderCancelApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public OrderCancelApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        // The base prefix and the path are passed separately to StringUtils.concat.
        return StringUtils.concat("https://portal.shopapp.example/capi/", "order/cancelUnpaid");
    }
}
