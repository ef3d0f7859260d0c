/*
 * Requests order confirmation data from the cart/confirm/get endpoint through BaseApi, with or
 * without a Context. It also offers a static parser for the reply that callers use on the raw
 * response.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.ConfirmOrderData;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.StringUtils;

public class ConfirmOrderApi extends BaseApi {

    public static final String TAG = "ConfirmOrderApi";


    public ConfirmOrderApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }

    public ConfirmOrderApi(RequestParams requestParams, HttpListener httpListener) {
        super(requestParams, httpListener, TAG);
    }


    @Override
    public String getUrl() {
        return StringUtils.concat("http://api.example/capi/", "cart/confirm/get");
    }


    /**
     * Hands the raw response to ParseUtils.parseEntityCallback, with ConfirmOrderData as the class
     * to parse and a delegate typed for ConfirmOrderEntity to receive the result. Because it is
     * static, no request instance is needed to parse.
     */
    public static void parseConfirmOrder(String content, DefaultPresenterCallBack<ConfirmOrderEntity> delegate) {
        ParseUtils.parseEntityCallback(content, ConfirmOrderData.class, delegate);


    }

}
