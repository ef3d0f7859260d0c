/*
 * Opens the personal zone of the userId in the page's JSON through ActivityUtils.openZoneById. It
 * shows the missing-parameter toast when the id is absent or empty.
 */
package com.torridex.projectx.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;

import org.json.JSONObject;

/**
 * 个人空间
 */
public class Go2PersonalZoneBridgeHandler extends BaseBridgeHandler {


    public Go2PersonalZoneBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        try {
            JSONObject object = new JSONObject(data);
            // Parsing happens before the check, so malformed JSON skips both the screen and the
            // toast and only prints the stack trace. The callback is never called.
            String userId = object.optString("userId");
            if (!TextUtils.isEmpty(userId)) {
                ActivityUtils.openZoneById(activity, userId);
            } else {
                activity.showToast(ResourceUtil.getString2(R.string.lack_param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
