/*
 * Posts a ShoppingSwitchChannelEvent on the default EventBus, carrying the page's channelId as an
 * integer.
 */
package com.torridex.projectx.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.event.ShoppingSwitchChannelEvent;
import com.torridex.projectx.jsbridge.CallBackFunction;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ShoppingSwitchChannelHandler extends BaseBridgeHandler {
    public ShoppingSwitchChannelHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                jsonObject = new JSONObject(data);
                String channelId = jsonObject.optString("channelId");
                // Integer.valueOf throws NumberFormatException for an empty or non-numeric
                // channelId such as "" or "a1". The catch prints it, so no event is posted.
                EventBus.getDefault().post(new ShoppingSwitchChannelEvent(Integer.valueOf(channelId)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
