/*
 * Declares the integral-deduction request. Both constructors forward to BaseApi with API_NAME, and
 * getUrl names the endpoint.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class IntegralDeductionApi extends BaseApi {

    public static final String API_NAME = "IntegralDeductionApi";

    public IntegralDeductionApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public IntegralDeductionApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // The base and the user/integral/deduction path sit in one literal, which is passed alone
        // to StringUtils.concat.
        return StringUtils.concat("https://api.example/capi/user/integral/deduction");
    }
}
