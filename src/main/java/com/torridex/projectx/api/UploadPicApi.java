/*
 * Describes the image upload request that the picture compression tasks send: both constructors
 * forward params, listener and TAG to BaseApi, and getUrl joins the shared API base with the image
 * upload path.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class UploadPicApi extends BaseApi {

    public static final String TAG = "UploadPicApi";

    public UploadPicApi(RequestParams params , HttpListener listener){
        super(params , listener , TAG);
    }

    public UploadPicApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.join(new String[]{"https://api.example/capi/",
                "image/upload"});
    }
}
