/*
 * Declares the request that fetches goods by share code. It mirrors GoodDetailApi but uses a
 * different endpoint, and both constructors forward to BaseApi with this class's own API_NAME.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

/**
 * 商品详情
 *
 */
public class GoodDetailByShareCodeApi extends BaseApi{

    public static final String API_NAME = "GoodDetailByShareCodeApi";

    public GoodDetailByShareCodeApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public GoodDetailByShareCodeApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // The path share/getGoodsByShareCode is appended to the capi base.
        return "https://api.example/capi/" + "share/getGoodsByShareCode";
    }
}
