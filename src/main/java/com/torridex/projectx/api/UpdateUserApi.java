/*
 * Describes the request that updates a user's profile: either constructor hands params, listener
 * and TAG to BaseApi, and getUrl supplies the endpoint by joining the shared API base with the
 * user modify path.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/**
 * <p/>
 * 更新用户资料
 */
public class UpdateUserApi extends BaseApi {

    public static final String TAG = "UpdateUserApi";

    public UpdateUserApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public UpdateUserApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.join(new String[]{"https://api.example/capi/",
                "user/modify"});
    }
}
