/*
 * Fetches the list of delivery addresses from the consignee/list endpoint. The two constructors
 * pass the parameters, the listener and TAG to BaseApi, with or without a Context. getUrl joins
 * the shared base and the path with StringUtils.concat.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/*
获取发货地址列表*/
public class DeliveryAddressListApi extends BaseApi {

    public static final String TAG = "DeliveryAddressListApi";

    public DeliveryAddressListApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }


    public DeliveryAddressListApi(RequestParams requestParams, HttpListener httpListener) {
        super(requestParams, httpListener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("http://api.example/capi/", "consignee/list");
    }
}
