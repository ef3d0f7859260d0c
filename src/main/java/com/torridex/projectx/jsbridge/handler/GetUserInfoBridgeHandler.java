/*
 * Sends the current user back to the page after serializing it to JSON with GsonUtil, and logs the
 * result.
 */
package com.torridex.projectx.jsbridge.handler;

import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.AccountUtils;

public class GetUserInfoBridgeHandler extends BaseBridgeHandler {

    public GetUserInfoBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        String user = GsonUtil.toJson(AccountUtils.getUser());
        LogUtil.log(logTag, user);
        // When the serialization is null there is no reply, so the page's callback is never
        // answered.
        if (user != null) {
            function.onCallBack(user);
        }
    }
}
