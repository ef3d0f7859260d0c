/*
 * Requests another user's space details at space/he. The caller's parameters and listener go to
 * BaseApi unchanged, and this class adds no parsing of its own.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/**
 * 空间他人详情请求地址
 */
public class OtherZoneApi extends BaseApi {

    /**
     * Simple class name, passed as the tag in both constructors.
     */
    public static final String TAG = OtherZoneApi.class.getSimpleName();

    public OtherZoneApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public OtherZoneApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("https://portal.shopapp.example/capi/", "space/he");
    }
}
