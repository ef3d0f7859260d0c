/*
 * Declares the space/my request under this class's API_NAME. Its constructors, with or without a
 * Context, forward the parameters and listener to BaseApi.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class MyZoneApi extends BaseApi {
    public static final String API_NAME = "MyZoneApi";

    public MyZoneApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    public MyZoneApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // StringUtils.concat joins the capi base with the space/my path on each call.
        return StringUtils.concat("https://api.example/capi/", "space/my");
    }
}
