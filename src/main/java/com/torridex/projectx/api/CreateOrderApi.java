/*
 * Creates an order through the order/add endpoint. Both constructors forward the parameters, the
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
新建订单*/
public class CreateOrderApi extends BaseApi {

    public static final String TAG = "CreateOrderApi";


    public CreateOrderApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }

    public CreateOrderApi(RequestParams requestParams, HttpListener httpListener) {
        super(requestParams, httpListener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("http://api.example/capi/", "order/add");
    }
}
