/*
 * Fetches the details of a return at order/refund/detail. Both constructors forward the caller's
 * parameters and listener to BaseApi with this class's tag.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

/**
 * 退货详情查看
 * */

public class RefundDetailApi extends BaseApi {

    public static final String TAG = RefundDetailApi.class.getSimpleName();

    public RefundDetailApi( Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public RefundDetailApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }


    @Override
    public String getUrl() {
        // The address is a fixed literal and does not depend on the parameters.
        return "https://portal.shopapp.example/capi/order/refund/detail";
    }
}
