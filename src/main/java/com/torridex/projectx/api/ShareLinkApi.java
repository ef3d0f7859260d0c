/*
 * Adds a share record at share/add. Both constructors forward the caller's parameters and listener
 * to BaseApi with this class's tag.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

/**
 * 添加分享记录
 */
public class ShareLinkApi extends BaseApi {
    public static final String TAG = ShareLinkApi.class.getSimpleName();

    public ShareLinkApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public ShareLinkApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    @Override
    public String getUrl() {
        // The address is a fixed literal and does not depend on the parameters.
        return "https://portal.shopapp.example/capi/share/add";
    }
}
