package com.torridex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One API call as the app sends it: the route (path after /capi/), the query string, the
 * parameters (JSON body, or the fields of a multipart body, with the query's extra parameters
 * added) and any uploaded files.
 */
final class Request {

    /** An uploaded file part. */
    static final class Part {
        String fileName;
        String contentType;
        byte[] bytes;
    }

    final String route;
    final Map<String, String> query;
    final JsonObject params;
    final Map<String, Part> files = new HashMap<>();
    /** Set by the dispatcher when the call carries a valid token. */
    Store.User user;

    Request(String route, Map<String, String> query, JsonObject params) {
        this.route = route;
        this.query = query;
        this.params = params;
    }

    boolean has(String key) {
        JsonElement e = params.get(key);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String str(String key, String def) {
        String v = str(key);
        return v == null ? def : v;
    }

    /** A required parameter; a missing one is a request error. */
    String need(String key) {
        if (!has(key)) {
            throw new ApiError(ApiError.PARAM, "缺少参数" + key);
        }
        return str(key);
    }

    int integer(String key, int def) {
        String v = str(key);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.PARAM, "参数错误" + key);
        }
    }

    int needInt(String key) {
        need(key);
        return integer(key, 0);
    }

    double number(String key, double def) {
        String v = str(key);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.PARAM, "参数错误" + key);
        }
    }

    /** A JSON array parameter; the app sends some as arrays and some as JSON text. */
    JsonArray array(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        if (e.isJsonPrimitive()) {
            try {
                JsonElement parsed = JsonParser.parseString(e.getAsString());
                if (parsed.isJsonArray()) {
                    return parsed.getAsJsonArray();
                }
            } catch (RuntimeException ignored) {
                // not JSON text
            }
        }
        throw new ApiError(ApiError.PARAM, "参数错误" + key);
    }

    int page() {
        return Math.max(1, integer("pageNo", 1));
    }

    int pageSize() {
        int s = integer("pageSize", 10);
        return s <= 0 ? 10 : s;
    }

    static String utf8(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }
}
