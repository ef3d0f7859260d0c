/*
 * Turns JSON response strings into BaseEntity subclasses and passes results to
 * DefaultPresenterCallBack. The parseEntity, parseEntityWithCache and parseEntityWithDeserializers
 * helpers all go through parseEntityFull. That method parses with GsonUtil, with custom
 * deserializers when given. When no data was parsed, it falls back to an entity holding only code
 * and errorMessage. It marks code "000" as success and can cache the raw JSON under a key.
 * parseResponse checks only the top-level code, and parseEntityCallback delivers either the
 * entity's data or an error message.
 */
package com.torridex.projectx.utils;

import android.text.TextUtils;

import com.torridex.commonlibrary.entity.WrapGsonDeserializerInfo;
import com.torridex.commonlibrary.utils.cache.ICache;
import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseUtils {
    /**
     * Taken from App's component once, when this class is initialized.
     */
    private static ICache cache = App.getAppComponent().getCache();

    public static <T extends BaseEntity> T parseEntity(String json, Class<T> clazz) {
        return parseEntityWithCache(json, clazz, false, null);
    }

    public static <T extends BaseEntity> T parseEntityWithCache(String json, Class<T> clazz, boolean saveOnSuccess, String key) {
        return parseEntityFull(json, clazz, saveOnSuccess, key, null);
    }

    public static <T extends BaseEntity> T parseEntityWithDeserializers(String json, Class<T> clazz, List<WrapGsonDeserializerInfo> wrapGsonDeserializerInfos) {
        return parseEntityFull(json, clazz, false, null, wrapGsonDeserializerInfos);
    }

    public static void parseResponse(String json, DefaultPresenterCallBack callback) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            String code = jsonObject.optString("code");
            // "000" passes the raw JSON string to onSuccess. Any other nonempty code passes the
            // response's errorMessage, which may be empty. A missing code or invalid JSON gives
            // the local parse_error string.
            if (TextUtils.equals("000", code)) {
                callback.onSuccess((Object) json);
            } else if (!TextUtils.isEmpty(code)) {
                callback.onError(jsonObject.optString("errorMessage"));
            } else {
                callback.onError(ResourceUtil.getString2(R.string.parse_error));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(ResourceUtil.getString2(R.string.parse_error));
        }
    }

    public static <T extends BaseEntity> T parseEntityFull(String json, Class<T> clazz, boolean saveOnSuccess, String key, List<WrapGsonDeserializerInfo> wrapGsonDeserializerInfos) {
        T t = null;
        if (json == null) {
            return null;
        }
        // An empty deserializer list is treated the same as null.
        if (wrapGsonDeserializerInfos == null || wrapGsonDeserializerInfos.size() == 0) {
            t = GsonUtil.fromJson(json, clazz);
        } else {
            t = GsonUtil.fromJsonWithDeserializers(json, clazz, wrapGsonDeserializerInfos);
        }
        if (t == null || t.data == null) {
            // no data: build the entity from code and errorMessage only
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                // Example: {"code":"101","errorMessage":"x"} gives code "101" and message "x",
                // while a body with neither field gives code "-1" and parse_error.
                String code = jsonObject.optString("code");
                String errorMsg = jsonObject.optString("errorMessage");
                // Needs a public no-argument constructor. If creating the instance or parsing the
                // JSON throws, the stack trace is printed and t keeps its earlier value, which may
                // be null.
                t = clazz.newInstance();
                if (!TextUtils.isEmpty(code)) {
                    t.code = code;
                } else {
                    // "-1" marks a response with no code, so such a response never counts as
                    // success below.
                    t.code = "-1";
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    t.errorMessage = errorMsg;
                    return t;
                }
                t.errorMessage = ResourceUtil.getString2(R.string.parse_error);

                // Both returns in this branch skip the success check, so an entity with no data is
                // never marked isSuccess or cached, even when its code is "000".
                return t;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (t != null && "000".equals(t.code)) {
            t.isSuccess = true;
            // Caching needs both saveOnSuccess and a nonempty key, and it stores the raw JSON, not
            // the entity.
            if (saveOnSuccess && !TextUtils.isEmpty(key)) {
                cache.put(key, json);
            }
        }
        return t;
    }

    public static <T extends BaseEntity> void parseEntityCallback(String json, Class<T> clazz, DefaultPresenterCallBack callback) {
        // Goes through parseEntity, so nothing is cached. On success the callback receives t.data,
        // not the entity.
        T t = parseEntity(json, clazz);
        if (t != null && t.isSuccess) {
            callback.onSuccess(t.data);
        } else {
            if (t != null) {
                callback.onError(t.errorMessage);
            } else {
                // t is null only when json was null or the fallback threw before building an
                // entity.
                callback.onError(ResourceUtil.getString2(R.string.parse_error));
            }
        }
    }
}
