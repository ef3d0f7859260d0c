/*
 * Sets a user's password at user/passwd/set. Both constructors forward the caller's parameters and
 * listener to BaseApi with this class's tag.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/**
 * 设置用户密码
 */
public class SetPwdApi extends BaseApi {
    public static final String TAG = SetPwdApi.class.getSimpleName();

    public SetPwdApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public SetPwdApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    @Override
    public String getUrl() {
        // The base prefix and the path are passed separately to StringUtils.concat.
        return StringUtils.concat("https://portal.shopapp.example/capi/", "user/passwd/set");
    }
}
