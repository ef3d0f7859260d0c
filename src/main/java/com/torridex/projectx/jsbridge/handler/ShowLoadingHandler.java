/*
 * Shows the host activity's loading indicator only when it is not already showing; the data is
 * ignored.
 */
package com.torridex.projectx.jsbridge.handler;

import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;

public class ShowLoadingHandler extends BaseBridgeHandler {
    public ShowLoadingHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        if (!activity.isLoadingShowing()) {
            activity.showLoading();
        }
    }
}
