/*
 * Opens the phone dialer prefilled with the telephoneNum from the page's JSON, after formatting it
 * with StringUtils.formatPhoneNumber.
 */
package com.torridex.projectx.jsbridge.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.StringUtils;

import org.json.JSONObject;

public class PhoneCallHandler extends BaseBridgeHandler {
    private CallBackFunction callback;

    public PhoneCallHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        this.callback = function;
        JSONObject jsonObject;
        String tel_phone = null;
        // Empty data does nothing, and parse or launch failures are only printed. The stored
        // callback is never invoked.
        if (!TextUtils.isEmpty(data)) {
            try {
                jsonObject = new JSONObject(data);
                String phoneNum = jsonObject.optString("telephoneNum");
                tel_phone = StringUtils.formatPhoneNumber(phoneNum);
                // ACTION_DIAL only shows the number in the dialer, so the user still places the
                // call. The tel: URI is built from the formatted number.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel_phone));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
