/*
 * Bridge handler that finishes the host activity when it is invoked; it ignores the data and never
 * calls the callback.
 */
package com.torridex.projectx.jsbridge.handler;

import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;

/**
 * Native页面关闭当前web页面
 */
public class CloseWebViewBridgeHandler extends BaseBridgeHandler {
    public CloseWebViewBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        activity.finish();
    }
}
