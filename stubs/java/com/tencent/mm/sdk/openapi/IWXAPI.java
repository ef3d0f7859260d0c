// Stand-in for the WeChat SDK interface com.tencent.mm.sdk.openapi.IWXAPI: not served by any
// registry; written from the app's callers (vp/pay/PayPresenter, vp/pay/AppRegister) and for its
// WeChat result activity (wxapi.WXPayEntryActivity).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's handle on the WeChat client. Made by {@link WXAPIFactory}.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /**
     * Hands the request to WeChat; false when WeChat cannot take it.
     */
    boolean sendReq(BaseReq req);

    /**
     * Reads WeChat's answer out of the intent that started the app's result activity and gives it
     * to handler; false when the intent carries no answer.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
