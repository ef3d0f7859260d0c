/*
 * Requests the message center data at message/main. Both constructors forward the caller's
 * parameters and listener to BaseApi with this class's tag.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

/**
 * 信息中心请求
 */

public class PersionMsgApi extends BaseApi {

    public static final String TAG = PersionMsgApi.class.getSimpleName();

    public PersionMsgApi( Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public PersionMsgApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }


    @Override
    public String getUrl() {
        // The address is a fixed literal and does not depend on the parameters.
        return "https://portal.shopapp.example/capi/message/main";
    }
}
