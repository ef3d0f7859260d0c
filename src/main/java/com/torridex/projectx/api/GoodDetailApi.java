/*
 * Declares the goods-detail request. BaseApi receives the parameters, listener and API_NAME, and
 * this class only supplies the endpoint.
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
public class GoodDetailApi extends BaseApi{

    public static final String API_NAME = "GoodDetailApi";

    public GoodDetailApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public GoodDetailApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // Appends goods/getDetailsByGoodsNo to the capi base. Nothing in the URL varies, so any
        // request data goes through the parameters.
        return "https://api.example/capi/" + "goods/getDetailsByGoodsNo";
    }
}
