/*
 * Builds a digest over parameters sent by the web page and returns it through the callback as
 * {"digest": ...}. The JSON object's keys are sorted and each pair is appended as key=value. A
 * fixed suffix is added, and the whole string is MD5-hashed as UTF-8. Any parse or hashing failure
 * is only printed, so no callback is made.
 */
package com.torridex.projectx.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.commonlibrary.utils.EncryptUtil;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.ResourceUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 返回打包后加密的参数
 */
public class EncodingParamsHandler extends BaseBridgeHandler {
    public EncodingParamsHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        Iterator<String> keyIterator;
        // A TreeMap keeps the keys in natural string order, so the digest does not depend on the
        // order in which the page sent them.
        TreeMap<String, String> paramMap = new TreeMap<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            keyIterator = jsonObject.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                if (TextUtils.isEmpty(key)) {
                    activity.showToast(ResourceUtil.getString2(R.string.key_null));
                    // An empty key stops the scan, but the pairs read so far are still hashed and
                    // returned.
                    break;
                }
                // optString turns non-string values into their text form, so a number 1
                // contributes "1".
                String value = jsonObject.optString(key);
                paramMap.put(key, value);
            }
            StringBuilder builder = new StringBuilder();
            Iterator<Map.Entry<String, String>> iterator = paramMap.entrySet()
                .iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Pairs are joined with no separator, so {b:2,a:1} gives a=1b=2 before the suffix.
                builder.append(entry.getKey()).append("=")
                    .append(entry.getValue());
            }
            builder.append("YOUR_SIGN_SECRET");
            String digest = EncryptUtil.md5Encode(builder.toString(), "utf-8");
            JSONObject result = new JSONObject();
            result.put("digest", digest);
            callback.onCallBack(result.toString());
            LogUtil.log(logTag, jsonObject.toString());
            LogUtil.log(logTag, result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
