/*
 * Lets the page change the title bar of the host WebViewActivity. A centerTitle replaces the
 * title, and a rightTitle adds right-hand text whose click opens rightUrl in a web view.
 */
package com.torridex.projectx.jsbridge.handler;

import android.text.TextUtils;
import android.view.View;

import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.vp.main.WebViewActivity;

import org.json.JSONObject;

public class SetTopBarHandler extends BaseBridgeHandler {

    public SetTopBarHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        String centerTitle;
        String rightTitle;
        String rightUrl;
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(data);
            centerTitle = jsonObject.optString("centerTitle");
            rightTitle = jsonObject.optString("rightTitle");
            rightUrl = jsonObject.optString("rightUrl");
            // Each part is applied only when it is non-empty, so a call carrying just one field
            // leaves the other part of the bar unchanged.
            if (!TextUtils.isEmpty(centerTitle)) {
                ((WebViewActivity) activity).getTitleHeaderBar().setTitle(centerTitle);
            }
            if (!TextUtils.isEmpty(rightTitle)) {
                ((WebViewActivity) activity).getTitleHeaderBar().setCustomizedRightString(rightTitle);
                ((WebViewActivity) activity).getTitleHeaderBar().setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // rightUrl is read when the handler runs and is opened as given, without
                        // the GetURL.baseUrl prefix that OpenNewPageHandler adds.
                        ActivityUtils.openWebView(activity, rightUrl);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
