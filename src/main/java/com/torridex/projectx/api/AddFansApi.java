/*
 * Adds a fan through the fans/add endpoint. Each constructor hands the parameters, the listener
 * and TAG to BaseApi, one with a Context. getUrl returns the whole address as a single literal
 * instead of joining parts.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

/*
添加粉丝*/
public class AddFansApi extends BaseApi {

    public static final String TAG = "AddFansApi";


    public AddFansApi(RequestParams requestParams, HttpListener httpListener) {
        super(requestParams, httpListener, TAG);
    }

    public AddFansApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }


    @Override
    public String getUrl() {
        return "http://api.example/capi/fans/add";
    }
}
