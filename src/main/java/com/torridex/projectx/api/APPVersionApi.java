/*
 * Requests the app version from the sys/version endpoint. Both constructors forward the
 * parameters, the listener and TAG to BaseApi, one also passing a Context. getUrl joins the shared
 * base and the path through StringUtils.concat.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/*
系统版本接口*/
public class APPVersionApi extends BaseApi {

    public static final String TAG = "APPVersionApi";


    public APPVersionApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }

    public APPVersionApi(RequestParams requestParams, HttpListener httpListener) {
        super(requestParams, httpListener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("http://api.example/capi/", "sys/version");
    }
}
