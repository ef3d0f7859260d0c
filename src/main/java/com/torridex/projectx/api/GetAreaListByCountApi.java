/*
 * Fetches the full area list from the sys/getAreaAllList endpoint. Both constructors forward the
 * parameters, the listener and TAG to BaseApi, one also passing a Context. getUrl builds the
 * address by joining the base and the path through StringUtils.concat.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/*
获取地区列表*/
public class GetAreaListByCountApi extends BaseApi {

    public static final String TAG = "GetAreaListByCountApi";


    public GetAreaListByCountApi(RequestParams requestParams, HttpListener httpListener) {
        super(requestParams, httpListener, TAG);
    }

    public GetAreaListByCountApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("http://api.example/capi/", "sys/getAreaAllList");
    }
}
