/*
 * Declares the system-property list request. Both constructors pass their parameters and listener
 * up to BaseApi under the same API_NAME, and getUrl supplies the endpoint.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class GetSystemPropertyApi extends BaseApi {

    public static final String API_NAME = "GetSystemPropertyApi";

    public GetSystemPropertyApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public GetSystemPropertyApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // StringUtils.concat joins the capi base and the sys/property/list path into one URL.
        return StringUtils.concat("https://api.example/capi/", "sys/property/list");
    }
}
