/*
 * Converts between JSON text and Java objects through one shared Gson that leaves HTML characters
 * unescaped. Reads return null instead of throwing on empty or malformed input, and they log a
 * warning. The toJsonString overloads pass org.json values through Gson's parser so they are
 * rewritten in Gson's output style.
 */
package com.torridex.commonlibrary.utils.dataprocess;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.torridex.commonlibrary.entity.WrapGsonDeserializerInfo;
import com.torridex.commonlibrary.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * JSON conversion through Gson.
 */
public class GsonUtil {

    private static final String TAG = "GsonUtil";

    /**
     * A built Gson is thread-safe, so one static instance serves all callers; without
     * disableHtmlEscaping, characters such as < > & = would be written as unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private GsonUtil() {
    }

    /**
     * Reads the JSON into an object of the class.
     *
     * @return the object, or null for null/empty or malformed JSON
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(GSON, json, clazz);
    }

    /**
     * As fromJson, with each deserializer registered for its type.
     */
    public static <T> T fromJsonWithDeserializers(String json, Class<T> clazz, List<WrapGsonDeserializerInfo> deserializerInfos) {
        // A new Gson is built on every call because adapters cannot be added to the shared one; a
        // null list behaves exactly like fromJson.
        GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();
        if (deserializerInfos != null) {
            for (WrapGsonDeserializerInfo info : deserializerInfos) {
                builder.registerTypeAdapter(info.getType(), info.getDeserializer());
            }
        }
        return fromJson(builder.create(), json, clazz);
    }

    private static <T> T fromJson(Gson gson, String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            // JsonParseException also covers JsonSyntaxException, so both malformed text and
            // values that do not fit clazz are caught below and give null.
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtil.warn(TAG, "cannot read " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes the object as JSON; null gives "null".
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The array as compact JSON, in its own element order, with "/" left unescaped (org.json
     * writes it as "\/").
     */
    public static String toJsonString(JSONArray array) {
        return GSON.toJson(JsonParser.parseString(array.toString()));
    }

    /**
     * The object as compact JSON, in its own key order, with "/" left unescaped (org.json writes
     * it as "\/").
     */
    public static String toJsonString(JSONObject object) {
        return GSON.toJson(JsonParser.parseString(object.toString()));
    }
}
