/*
 * Fallback handler that answers every unmatched bridge call with a not-handled result that echoes
 * the sent data.
 */
package com.torridex.projectx.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面发来的消息没有指定处理器名，或指定的名字没有注册时使用：
 * 告诉页面该消息无人处理，页面的回调不会一直等待
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handle(String data, CallBackFunction function) {
        // A null callback means there is no one to answer, so nothing is built.
        if (function == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("handled", false);
            result.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // E.g. data "x" yields {"handled":false,"data":"x"}; null data leaves the data key out.
        function.onCallBack(result.toString());
    }
}
