/*
 * Submits a refund application to order/refund/apply. Both constructors forward the caller's
 * parameters and listener to BaseApi with this class's tag.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

/**
 * 退款申请接口
 *
 */
public class RefundApplyApi extends BaseApi {
    public static final String TAG = RefundApplyApi.class.getSimpleName();

    public RefundApplyApi( Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public RefundApplyApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }


    @Override
    public String getUrl() {
        // The address is a fixed literal and does not depend on the parameters.
        return "https://portal.shopapp.example/capi/order/refund/apply";
    }
}
