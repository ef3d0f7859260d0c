/*
 * Describes the request that verifies an SMS code: each constructor passes params, listener and
 * TAG on to BaseApi, the longer one also a Context, and getUrl joins the shared API base with the
 * SMS code verify path.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/**
 * <p/>
 * 验证码
 */
public class VerifyCodeApi extends BaseApi {

    public static final String TAG = "VerifyCodeApi";

    public VerifyCodeApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public VerifyCodeApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.join(new String[]{"https://api.example/capi/",
                "sms/code/verify"});
    }
}
