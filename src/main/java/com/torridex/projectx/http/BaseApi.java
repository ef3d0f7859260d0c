/*
 * Holds what one HTTP call needs for HttpManager to read: params, listener, tag, a weak context
 * reference and posting flags. Each subclass supplies the URL and can customise setup through
 * onInit, which the constructor calls last. It also turns server JSON into entity objects by
 * reflection, copying each JSON value as a string into the field of the same key, and extracts the
 * error message from a response body.
 */
package com.torridex.projectx.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.IEntity;
import com.torridex.projectx.utils.ReflectUtils;
import com.torridex.projectx.utils.ResourceUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApi {

    final private String ERROR_MESSAGE_KEY = "errorMessage";
    final private String CODE_KEY = "code";
    final protected String TOKEN_ID_KEY = "tokenId";
    final protected String PAGE_NO_KEY = "pageNo";
    final protected String PAGE_SIZE_KEY = "pageSize";
    public static final int ERROR_CODE_FAILURE = -2;
    public WeakReference<Context> contextRef;
    public RequestParams params;
    public HttpListener listener;
    public String tag;
    public boolean forceMultipart = false;
    /**
     * post json data
     */
    protected boolean jsonPost = true;

    public BaseApi() {

    }

    protected BaseApi(RequestParams params, HttpListener listener, String tag) {
        this(null, params, listener, tag);
    }

    /**
     * A null params is replaced by an empty RequestParams, so HttpManager can always call
     * params.toString(). onInit runs after these fields are set but before the subclass's own
     * field initialisers, so it must not rely on them.
     */
    protected BaseApi(Context context, RequestParams params,
                      HttpListener listener, String tag) {
        this.params = params;
        if (this.params == null) {
            this.params = new RequestParams();
        }
        this.listener = listener;
        // The context is held weakly, and HttpManager reads it with get(), which gives null if
        // none was passed or it has been collected.
        this.contextRef = new WeakReference<Context>(context);
        this.tag = tag;
        onInit();
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    protected void onInit() {

    }

    public void setForceMultipart(boolean forceMultipart) {
        this.forceMultipart = forceMultipart;
    }

    public void setJsonPost(boolean jsonPost) {
        this.jsonPost = jsonPost;
    }

    public abstract String getUrl();

    public <T extends IEntity> void parseJsonArray(JSONArray array,
                                                   List<T> list, Class<T> cls) throws Exception {
        // Each element becomes a new instance from the no-arg constructor, and obj.getString(key)
        // is assigned for every field key. Any failure on one field, such as a missing key or a
        // non-String field, is swallowed and leaves that field at its default. For example,
        // {"name":"a"} against fields name and id sets name to "a" and leaves id unset. Instances
        // are appended in array order.
        HashMap<String, Field> fieldMap = ReflectUtils.getFieldMap(cls);
        for (int i = 0; i < array.length(); ++i) {
            JSONObject obj = array.getJSONObject(i);
            T one = cls.newInstance();
            Iterator<String> iter = fieldMap.keySet().iterator();
            while (iter.hasNext()) {
                try {
                    String key = iter.next();
                    Field field = fieldMap.get(key);
                    field.set(one, obj.getString(key));
                } catch (Exception e) {

                }
            }
            list.add(one);
        }
    }

    public <T extends IEntity> T parseJsonObject(JSONObject obj, Class<T> cls)
            throws Exception {
        // Uses the same per-field copy as parseJsonArray for a single object. If cls lacks an
        // accessible no-arg constructor, newInstance throws to the caller.
        HashMap<String, Field> fieldMap = ReflectUtils.getFieldMap(cls);

        T one = cls.newInstance();
        Iterator<String> iter = fieldMap.keySet().iterator();
        while (iter.hasNext()) {
            try {
                String key = iter.next();
                Field field = fieldMap.get(key);
                field.set(one, obj.getString(key));
            } catch (Exception e) {

            }
        }
        return one;
    }

    public String getErrorMessage(String json) {
        // Returns null only when both "code" and "errorMessage" are present and code is "000".
        // When both are present with any other code, errorMessage is returned, so
        // {"code":"001","errorMessage":"x"} gives "x". Otherwise, including for invalid JSON, the
        // parse_error resource string is returned.
        String errorMessage = ResourceUtil.getString2(R.string.parse_error);
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj.has(CODE_KEY) && jsonObj.has(ERROR_MESSAGE_KEY)) {
                String code = jsonObj.getString(CODE_KEY);
                errorMessage = jsonObj.getString(ERROR_MESSAGE_KEY);
                if (code.equals("000")) {
                    return null;
                }
            }
        } catch (JSONException e) {
        }
        return errorMessage;
    }
}
