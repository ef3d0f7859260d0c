/*
 * Answers the page with the current user serialized to JSON, extended with the token, device and
 * app version details, a timestamp and the user id. The fields are put into the user object, so a
 * user field with the same name is overwritten. If serialization or parsing fails, the exception
 * is printed and no callback is made.
 */
package com.torridex.projectx.jsbridge.handler;

import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.DateUtils;

import org.json.JSONObject;

/**
 * 返回Native定义的默认参数
 */
public class GetDefaultParamsHandler extends BaseBridgeHandler {
    public GetDefaultParamsHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        try {
            String user = GsonUtil.toJson(AccountUtils.getUser());
            // The serialized user must be JSON object text; anything else makes this throw, and no
            // reply is sent.
            JSONObject userObject = new JSONObject(user);
            userObject.put("tokenId", App.getInstance().getToken());
            userObject.put("deviceType", "3");
            userObject.put("deviceSn", App.getInstance().getUuid());
            userObject.put("appVersion", App.getInstance().getVersionName());
            userObject.put("iosVersion", App.getInstance().getOsVersion());
            userObject.put("appKey", "123456");
            userObject.put("timestamp", DateUtils.getTimestamp());
            userObject.put("appType", "3");
            userObject.put("versionNo", App.getInstance().getVersionCode());
            userObject.put("screenType", App.getInstance().getScreenType());
            userObject.put("userId",AccountUtils.getUserId());
            callback.onCallBack(userObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
