/*
 * Fetches the shopping cart list at cart/list and parses the reply into a list of cart data.
 * Callers build the request through one of the constructors. Afterwards they pass the raw result
 * to the static parseCartList, which reports a List of ShoppingCartData through the callback
 * instead of returning it.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.ShoppingCartData;
import com.torridex.projectx.entity.ShoppingCartEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.StringUtils;

import java.util.List;

/**
 * 获取购物车列表
 */
public class ShoppingCartApi extends BaseApi {
    public static final String TAG = ShoppingCartApi.class.getSimpleName();

    public ShoppingCartApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public ShoppingCartApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        // The base prefix and the path are passed separately to StringUtils.concat.
        return StringUtils.concat("https://portal.shopapp.example/capi/", "cart/list");
    }

    /**
     * Passes ShoppingCartEntity as the class to read the result into. The callback expects a List
     * of ShoppingCartData, and nothing is returned here.
     */
    public static void parseCartList(String result, DefaultPresenterCallBack<List<ShoppingCartData>> callBack){
        ParseUtils.parseEntityCallback(result, ShoppingCartEntity.class,callBack);
    }
}
