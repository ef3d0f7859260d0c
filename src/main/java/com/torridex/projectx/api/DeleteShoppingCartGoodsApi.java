/*
 * Removes goods from the shopping cart through the cart/delete endpoint. Both constructors forward
 * the parameters, the listener and TAG to BaseApi, one with a Context. getUrl passes
 * StringUtils.concat one complete string.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/*
删除购物车商品*/
public class DeleteShoppingCartGoodsApi extends BaseApi {

    public static final String TAG = "DeleteShoppingCartGoodsApi";


    public DeleteShoppingCartGoodsApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }

    public DeleteShoppingCartGoodsApi(RequestParams requestParams, HttpListener httpListener) {
        super(requestParams, httpListener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("http://api.example/capi/cart/delete");
    }
}
