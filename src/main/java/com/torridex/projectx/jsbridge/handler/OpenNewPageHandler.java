/*
 * Opens a web view titled with targetTitle for the targetUrl given in the page's JSON. Parse
 * failures are printed, and no reply is sent.
 */
package com.torridex.projectx.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.GetURL;

import org.json.JSONObject;

public class OpenNewPageHandler extends BaseBridgeHandler {


    public OpenNewPageHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        JSONObject jsonObject;
        jsonObject = null;
        String targetTitle = null;
        String url = null;
        try {
            jsonObject = new JSONObject(data);
            targetTitle = jsonObject.optString("targetTitle");
            url = jsonObject.optString("targetUrl");
            if (!TextUtils.isEmpty(url)) {
                // The address is a plain concatenation of GetURL.baseUrl and targetUrl, so
                // targetUrl is relative to that base. An empty targetUrl opens nothing.
                ActivityUtils.openWebViewWithTitle(activity, GetURL.baseUrl+url, targetTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
