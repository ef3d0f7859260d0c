/*
 * Sends a payment request to pay/pay and offers a static helper that parses a result string. The
 * helper uses no instance. It passes its string to ParseUtils.parseEntityCallback with
 * UserInfoApiEntity as the target class, and it reports through a callback typed for UserEntity.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.entity.apientity.UserInfoApiEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;

public class PayApi extends BaseApi {
    public static final String TAG = PayApi.class.getSimpleName();

    public PayApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public PayApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return "https://portal.shopapp.example/capi/pay/pay";
    }
    /**
     * Nothing is returned, so the outcome reaches the caller only through callBack.
     */
    public static void parsePayResult(String tradeSn,DefaultPresenterCallBack<UserEntity> callBack){
        ParseUtils.parseEntityCallback(tradeSn, UserInfoApiEntity.class,callBack);
    }
}
