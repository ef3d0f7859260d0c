/*
 * Updates the shopping cart at cart/update and parses the reply. Callers send the request through
 * a constructor, then hand the raw result to the static parseUpdatedCart. That helper reports
 * through a callback typed for UpdateShoppingCartEntity.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.UpdateShoppingCartData;
import com.torridex.projectx.entity.UpdateShoppingCartEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.StringUtils;

/**
 *更新购物车接口
 */
public class UpdateCarListApi extends BaseApi {
    /**
     * Simple class name, passed as the tag in both constructors.
     */
    public static final String TAG=UpdateCarListApi.class.getSimpleName();
    public UpdateCarListApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public UpdateCarListApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("https://portal.shopapp.example/capi/", "cart/update");
    }
    /**
     * Reads the result with UpdateShoppingCartData as the target class and delivers it through
     * callBack. No value is returned.
     */
    public static void parseUpdatedCart(String result, DefaultPresenterCallBack<UpdateShoppingCartEntity> callBack){
        ParseUtils.parseEntityCallback(result, UpdateShoppingCartData.class,callBack);
    }
}
