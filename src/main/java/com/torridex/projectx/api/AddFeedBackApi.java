/*
 * Submits feedback to the sys/feedback/add endpoint. Both constructors pass the parameters, the
 * listener and TAG to BaseApi, one also passing a Context. getUrl joins the shared base and the
 * path with StringUtils.concat.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/*
反馈*/
public class AddFeedBackApi extends BaseApi {

    public static final String TAG = "AddFeedBackApi";


    public AddFeedBackApi(RequestParams requestParams, HttpListener httpListener) {
        super(requestParams, httpListener, TAG);
    }

    public AddFeedBackApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }


    @Override
    public String getUrl() {
        return StringUtils.concat("http://api.example/capi/", "sys/feedback/add");
    }
}
