/*
 * Modifies a return at order/refund/update. Both constructors forward the caller's parameters and
 * listener to BaseApi with this class's tag.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

/**
 * 修改退货
 * */

public class RefundUpdateApi extends BaseApi {
    public static final String TAG = RefundUpdateApi.class.getSimpleName();

    public RefundUpdateApi( Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public RefundUpdateApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }


    @Override
    public String getUrl() {
        // The address is a fixed literal and does not depend on the parameters.
        return "https://portal.shopapp.example/capi/order/refund/update";
    }
}
