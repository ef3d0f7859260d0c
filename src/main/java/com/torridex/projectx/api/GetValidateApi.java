/*
 * Declares the request that goes to the sms/send endpoint, with constructors with or without a
 * Context that forward to BaseApi under one API_NAME.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

public class GetValidateApi extends BaseApi {

    public static final String API_NAME = "GetValidateApi";
    public GetValidateApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public GetValidateApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // Returns the capi base joined to sms/send.
        return "https://api.example/capi/"+"sms/send";
    }
}
