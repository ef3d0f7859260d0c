/*
 * Describes the request that fetches user information: BaseApi receives params, listener and TAG
 * from either constructor, and getUrl returns the shared API base joined with the user info path.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/**
 * <p/>
 * 用户信息
 */
public class UserInfoApi extends BaseApi {

    public static final String TAG = "UserInfoApi";

    public UserInfoApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public UserInfoApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.join(new String[]{"https://api.example/capi/",
                "user/info"});
    }
}
