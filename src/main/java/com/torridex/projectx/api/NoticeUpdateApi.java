/*
 * Updates a notice's status at notice/status/update. A caller first gets parameters from
 * buildParams, which pairs the current token with the notice id, and then passes them to one of
 * the constructors.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.core.App;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.utils.StringUtils;

/**
 * 更新通知消息的状态
 */
public class NoticeUpdateApi extends BaseApi {
    public static final String TAG = NoticeUpdateApi.class.getSimpleName();

    public NoticeUpdateApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public NoticeUpdateApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    @Override
    public String getUrl() {
        // The base prefix and the path are passed separately to StringUtils.concat.
        return StringUtils.concat("https://portal.shopapp.example/capi/", "notice/status/update");
    }

    /**
     * Uses no field of this instance. The token is read from App.getInstance() on each call, and
     * the id is put exactly as given.
     */
    public ZJSJRequestParams buildParams(String noticeId){
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("id",noticeId);
        return params;
    }

}
