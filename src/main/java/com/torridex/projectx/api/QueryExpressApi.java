/*
 * Queries the logistics traces of an order at order/logistic/traces. The caller's parameters and
 * listener pass unchanged to BaseApi with this class's tag.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

/**
 * 查询物流状态
 */

public class QueryExpressApi extends BaseApi {

    public static final String TAG = QueryExpressApi.class.getSimpleName();

    public QueryExpressApi( Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public QueryExpressApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }


    @Override
    public String getUrl() {
        // The address is a fixed literal and does not depend on the parameters.
        return "https://portal.shopapp.example/capi/order/logistic/traces";
    }
}
