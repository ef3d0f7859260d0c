/*
 * Receives WeChat SDK callbacks in an activity that shows nothing. onCreate and onNewIntent hand
 * the delivered intent to the IWXAPI, which calls back onReq or onResp on this handler. Pay
 * responses become a WeiChatPayEvent on the default EventBus. Every callback ends by finishing the
 * activity.
 */
package com.torridex.projectx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torridex.projectx.event.WeiChatPayEvent;

import de.greenrobot.event.EventBus;

/**
 * 微信支付结果回调
 * WeChat starts `<package>.wxapi.WXPayEntryActivity` with the pay result. The result code is posted
 * as a WeiChatPayEvent, which PayActivity handles; this screen shows nothing and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id that PayPresenter registers before sending the pay request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when the running activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not used by this app.
        finish();
    }

    /**
     * Only pay results are passed on; errCode is ERR_OK, ERR_USER_CANCEL or ERR_COMM.
     */
    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type post nothing but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeiChatPayEvent payEvent = new WeiChatPayEvent();
            // The SDK's errCode is passed on unchanged for the subscriber to interpret.
            payEvent.setPayResult(resp.errCode);
            EventBus.getDefault().post(payEvent);
        }
        finish();
    }
}
