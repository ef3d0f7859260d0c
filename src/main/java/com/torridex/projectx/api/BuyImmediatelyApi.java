/*
 * Starts an immediate purchase through the cart/directBuy endpoint. Both constructors hand the
 * parameters, the listener and TAG to BaseApi, one with a Context. getUrl joins the shared base
 * and the path through StringUtils.concat.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/*
立即购买*/
public class BuyImmediatelyApi extends BaseApi {

    public static final String TAG = "BuyImmediatelyApi";


    public BuyImmediatelyApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }

    public BuyImmediatelyApi(RequestParams requestParams, HttpListener httpListener) {
        super( requestParams, httpListener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("http://api.example/capi/", "cart/directBuy");
    }
}
