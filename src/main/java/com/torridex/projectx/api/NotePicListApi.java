/*
 * Declares the space note picture list request. Both constructors forward the parameters and
 * listener to BaseApi with API_NAME, and no parser is defined.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class NotePicListApi extends BaseApi {

    public static final String API_NAME = "NotePicListApi";

    public NotePicListApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    public NotePicListApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // StringUtils.concat appends space/note/pic/list to the capi base.
        return StringUtils.concat("https://api.example/capi/", "space/note/pic/list");
    }
}
