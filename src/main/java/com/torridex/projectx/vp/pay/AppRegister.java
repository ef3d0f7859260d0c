/*
 * Registers the app with the WeChat SDK each time this receiver gets a broadcast, using a fresh
 * API object built from the context.
 */
package com.torridex.projectx.vp.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

// 微信支付  向微信申请 id
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
    }
}
