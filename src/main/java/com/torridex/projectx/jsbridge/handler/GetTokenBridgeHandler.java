/*
 * Reports the app's current token to the page. It replies with code "000" plus tokenId when a
 * token is present, and with code "001" alone otherwise.
 */
package com.torridex.projectx.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.projectx.core.App;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTokenBridgeHandler extends BaseBridgeHandler {

    public GetTokenBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        String tokenId = App.getInstance().getToken();
        JSONObject object = new JSONObject();
        try {
            // TextUtils.isEmpty treats both null and an empty string as no token.
            if (!TextUtils.isEmpty(tokenId)) {
                object.put("tokenId", tokenId);
                object.put("code", "000");
            } else {
                object.put("code", "001");
            }
            function.onCallBack(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
