/*
 * Deletes a delivery address through the consignee/del endpoint. The constructors hand the
 * parameters, the listener and TAG to BaseApi, with or without a Context. Here getUrl passes
 * StringUtils.concat a single, already complete string.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/*
删除发货地址*/
public class DelDeliveryAddressApi extends BaseApi {

    public static final String TAG = "DelDeliveryAddressApi";


    public DelDeliveryAddressApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }


    public DelDeliveryAddressApi(RequestParams requestParams, HttpListener httpListener) {
        super(requestParams, httpListener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("http://api.example/capi/consignee/del");
    }
}
