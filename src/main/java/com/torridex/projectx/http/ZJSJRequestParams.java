/*
 * A RequestParams that mirrors every put into a key-sorted map, which HttpManager joins and hashes
 * for the request signature. It also keeps a second map of extras that go into the URL only. The
 * constructor chooses JSON streaming and then adds fixed device and app fields, so those are
 * signed on every request.
 */
package com.torridex.projectx.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.core.App;
import com.torridex.projectx.utils.DateUtils;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * Set default params
 */
public class ZJSJRequestParams extends RequestParams {

    /**
     * TreeMap orders the keys, so the signed string does not depend on insertion order. Putting a
     * key again replaces its value.
     */
    private TreeMap<String, Object> mParamsMap;
    //存储额外的参数，不进行组合为json字符串
    private HashMap<String, String> mExtraParamsMap;

    public ZJSJRequestParams(boolean isJsonPost) {
        mParamsMap = new TreeMap<String, Object>();
        mExtraParamsMap = new HashMap<String, String>();
        if (isJsonPost) {
            // JSON streaming sends params as a JSON body. Passing null for the elapsed field stops
            // the streamer from adding its own timing key.
            setUseJsonStreamer(true);
            setElapsedFieldInJsonStreamer(null);
        }
        // Must come after the maps are created, since the overridden put writes into mParamsMap.
        addDefaultParams();
    }

    public ZJSJRequestParams() {
        this(true);
    }

    private void addDefaultParams() {
        // Values come from App.getInstance(), so App must be set up before any params are built.
        // The timestamp is fixed when the params are constructed.
        put("deviceType", "3");
        put("deviceSn", App.getInstance().getUuid());
        put("appVersion", App.getInstance().getVersionName());
        put("iosVersion", App.getInstance().getOsVersion());
        put("appKey", "YOUR_APP_KEY");
        put("versionNo", App.getInstance().getVersionCode());
        put("timestamp", DateUtils.getTimestamp());
        put("screenType", App.getInstance().getScreenType());
        put("appType", "3");
    }

    @Override
    public void put(@NonNull String key, String value) {
        // Null or empty keys are dropped from both the request and the signing map.
        if (!TextUtils.isEmpty(key)) {
            super.put(key, value);
            mParamsMap.put(key, value);
        }
    }

    @Override
    public void put(@NonNull String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            super.put(key, value);
            // Numbers are stored as strings in the signing map, so they join exactly as their
            // decimal text.
            mParamsMap.put(key, String.valueOf(value));
        }
    }

    @Override
    public void put(@NonNull String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            super.put(key, value);
            mParamsMap.put(key, String.valueOf(value));
        }
    }

    @Override
    public void put(String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            super.put(key, value);
            mParamsMap.put(key, value);
        }
    }


    //存储额外的参数，不进行组合为json字符串
    public void putExtraParams(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            // Extras bypass super.put, so they never enter the request body; HttpManager appends
            // them to the URL.
            mExtraParamsMap.put(key, value);
        }
    }

    //存储额外的参数，不进行组合为json字符串
    public HashMap<String, String> getExtraParamsMap() {
        return mExtraParamsMap;
    }

    public TreeMap<String, Object> getmParamsMap() {
        // Returns the live map, so changes made through it alter what gets signed but not what the
        // request sends.
        return mParamsMap;
    }
}
