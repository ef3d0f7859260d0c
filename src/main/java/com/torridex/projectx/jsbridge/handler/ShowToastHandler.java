/*
 * Shows a two-second bottom toast with the msg from the page's JSON when type is "1". Types "2"
 * and "3", and any other value, are accepted without effect.
 */
package com.torridex.projectx.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.ToastUtil;

import org.json.JSONObject;

public class ShowToastHandler extends BaseBridgeHandler {
    private CallBackFunction callback;

    public ShowToastHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        this.callback = function;
        String errorType;
        String desc;
        JSONObject jsonObject;
        if (!TextUtils.isEmpty(data)) {
            try {
                jsonObject = new JSONObject(data);
                errorType = jsonObject.optString("type");
                desc = jsonObject.optString("msg");
                // optString gives an empty string for a missing type, which matches no case, so
                // the switch never sees null.
                switch (errorType) {
                    case "1":
                        ToastUtil.show(desc, 2000, ToastUtil.styleBottom);
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wraps a string as {"result": res}, and returns null only if building the object fails.
     */
    private JSONObject toResultJson(String res) {
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            jo.put("result", res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }
}
