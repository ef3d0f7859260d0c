/*
 * Changes a delivery address at consignee/update. Both constructors forward the caller's
 * parameters and listener to BaseApi with this class's tag.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/**
 * 修改收货地址
 */
public class UpdateDeliveryAddressApi extends BaseApi {
    public static final String TAG = UpdateDeliveryAddressApi.class.getSimpleName();

    public UpdateDeliveryAddressApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    public UpdateDeliveryAddressApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    @Override
    public String getUrl() {
        // The full address is passed as the single argument to StringUtils.concat, whereas the
        // sibling requests pass the prefix and the path separately.
        return StringUtils.concat("https://portal.shopapp.example/capi/consignee/update");
    }
}
