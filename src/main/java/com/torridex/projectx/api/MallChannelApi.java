/*
 * Declares the mall channel request, whose endpoint is the special goods list. Both constructors
 * pass the parameters and listener up to BaseApi with API_NAME.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class MallChannelApi extends BaseApi {
    public static final String API_NAME = "MallChannelApi";

    public MallChannelApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public MallChannelApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // Joins the capi base and goods/special/list through StringUtils.concat.
        return StringUtils.concat("https://api.example/capi/", "goods/special/list");
    }
}
