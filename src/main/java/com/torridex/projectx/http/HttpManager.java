/*
 * Sends BaseApi requests through one shared AsyncHttpClient. sendSigned POSTs with an MD5
 * signature over the sorted params added to the URL, and sendPlain issues an unsigned GET. Both
 * first swap a known API host for the base named by a system property. They then give the library
 * a TextHttpResponseHandler whose callbacks run handleResponseChecked before reaching the BaseApi
 * listener. That check posts EventBus events for certain response codes and for HTML bodies, and
 * logs how long the request took.
 */
package com.torridex.projectx.http;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.torridex.commonlibrary.utils.EncryptUtil;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.projectx.event.CheckUpgradeEvent;
import com.torridex.projectx.event.InvalidTokenIdEvent;
import com.torridex.projectx.event.ServerErrorEvent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    /**
     * Static, so every request shares one client, its timeouts and its tag-based cancellation. The
     * first getInstance call configures it.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    private static HttpManager instance;

    private static boolean clientInitialized;

    private static final String SIGN_QUERY = "?sign=";

    /**
     * System property naming the API base (e.g. http://127.0.0.1:PORT/capi/) that replaces the
     * hosts written in the api classes; without it their own URLs stay.
     */
    public static final String API_BASE_PROPERTY = "projectx.api.base";

    /**
     * Prefixes that toConfiguredUrl tries in order; only a URL beginning with one of them is
     * rewritten.
     */
    private static final String[] API_HOSTS = {"http://api.example/capi/",
            "https://api.example/capi/", "https://portal.shopapp.example/capi/"};

    private HttpManager() {
    }

    /**
     * Synchronized so that concurrent first calls create one instance and configure the client
     * only once.
     */
    public synchronized static HttpManager getInstance() {

        if (instance == null) {
            instance = new HttpManager();

            //设置请求超时时间
            client.setTimeout(50000);
            // Allows up to 3 retries with 2000 ms between attempts, alongside the 50000 ms timeout
            // above.
            client.setMaxRetriesAndTimeout(3, 2000);
        }

        if (!clientInitialized) {
            clientInitialized = initClient(client);
        }
        return instance;
    }

    private static boolean initClient(AsyncHttpClient client) {
        return clientInitialized;
    }

    /**
     * Errors thrown before the request reaches the client, such as from getUrl or signing, go to
     * the listener as onFailure with ERROR_CODE_FAILURE (-2). Network errors arrive later through
     * the response handler instead.
     */
    public void sendSigned(final BaseApi api) {
        // The class name is only a log label; api.tag is what the listener receives and what
        // cancelRequestsByTag matches.
        final String tag = api.getClass().getSimpleName();
        if (api != null) {

            try {

                LogUtil.log(tag, api.getUrl());
                LogUtil.log("Params", api.params.toString());

                doSignedRequest(api.jsonPost, api.contextRef.get(), api.getUrl(), api.params,
                        api.listener, api.tag, api.forceMultipart);

            } catch (Exception e) {
                String errorString = e.getMessage();
                if (api != null && api.listener != null) {
                    api.listener.onFailure(api.tag, errorString, BaseApi.ERROR_CODE_FAILURE);
                }
                LogUtil.log(api.getClass().getSimpleName(), e.getMessage());
            }
        }
    }

    /**
     * Unsigned GET: jsonPost and forceMultipart are not read, and params travel in the query
     * string.
     */
    public void sendPlain(final BaseApi api) {
        final String tag = api.getClass().getSimpleName();
        if (api != null) {
            try {
                LogUtil.log(tag, api.getUrl());
                LogUtil.log("Params", api.params.toString());
                doPlainRequest(api.contextRef.get(), api.getUrl(), api.params, api.listener, api.tag);
            } catch (Exception e) {
                String errorString = e.getMessage();
                if (api != null && api.listener != null) {
                    api.listener.onFailure(api.tag, errorString, BaseApi.ERROR_CODE_FAILURE);
                }
                LogUtil.log(api.getClass().getSimpleName(), e.getMessage());
            }
        }
    }

    private void doSignedRequest(boolean isPostJsonData,
                                 final Context context, final String url, final RequestParams params,
                                 final HttpListener listener, final String tag, boolean forceMultipart) {

        // Captured before the URL is built, so the logged cost covers signing as well as the whole
        // round trip.
        final long currentTimeMillis = System.currentTimeMillis();

        params.setForceMultipartEntityContentType(forceMultipart);

        // Pairs are joined as key=value with no separator between them, in TreeMap key order, so
        // {b:2, a:1} gives "a=1b=2". A fixed key string is then appended and the whole text is
        // MD5-encoded as UTF-8.
        StringBuilder md5OrignalParamsString = new StringBuilder();
        // sorted params without the secret, safe to log
        String paramsToLog = "";

        // add signature into request url
        final StringBuilder urlBuilder = new StringBuilder();
        // The host is swapped before the sign query is added. The signature covers only params, so
        // the rewrite does not change it.
        urlBuilder.append(toConfiguredUrl(url));

        // Only ZJSJRequestParams are signed; a plain RequestParams is posted with no sign query
        // and no extras.
        if (params instanceof ZJSJRequestParams) {
            ZJSJRequestParams params2 = (ZJSJRequestParams) params;
            // get signature
            for (Map.Entry<String, Object> entry : params2.getmParamsMap()
                    .entrySet()) {
                md5OrignalParamsString.append(entry.getKey());
                md5OrignalParamsString.append("=");
                Object valueObj = entry.getValue();
                // JSON values are serialized through GsonUtil so the signed text matches their
                // JSON form. Anything else goes through String.valueOf, which gives "null" for a
                // null value.
                if (valueObj instanceof JSONArray) {
                    md5OrignalParamsString.append(GsonUtil
                            .toJsonString((JSONArray) valueObj));
                } else if (valueObj instanceof JSONObject) {
                    md5OrignalParamsString.append(GsonUtil
                            .toJsonString((JSONObject) valueObj));
                } else {
                    md5OrignalParamsString.append(valueObj);
                }
            }
            paramsToLog = md5OrignalParamsString.toString();
            String securityKey = "YOUR_SIGN_SECRET";
            md5OrignalParamsString.append(securityKey);

            String sign = EncryptUtil.md5Encode(
                    md5OrignalParamsString.toString(), "utf-8");
            // The sign becomes the first query parameter, so each extra below is joined with '&'.
            urlBuilder.append(SIGN_QUERY);
            urlBuilder.append(sign);
            // add extra
            for (Map.Entry<String, String> entry : params2.getExtraParamsMap().entrySet()) {
                urlBuilder.append("&");
                urlBuilder.append(entry.getKey());
                urlBuilder.append("=");
                urlBuilder.append(entry.getValue());
            }
        }
        LogUtil.log("加密前排序:", paramsToLog);
        LogUtil.log("url:", urlBuilder.toString());

        // On success the listener is told only if handleResponseChecked returns true, which it
        // does for every body except one whose code is "004".
        TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String response, Throwable error) {
                // The check's result is ignored here, so onFailure reaches the listener even when
                // the body posted an event.
                handleResponseTimed(statusCode, response, currentTimeMillis);
                listener.onFailure(tag, response, statusCode);
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String response) {
                if (handleResponseChecked(statusCode, response,
                        currentTimeMillis, headers)) {
                    listener.onSuccess(tag, response, statusCode);
                }
            }
        };


        // With jsonPost the library gets an application/json content type and sends params as the
        // body, which ZJSJRequestParams(true) prepares as a JSON stream. Otherwise params go as a
        // form or multipart body. The tag lets cancelRequestsByTag find the request later.
        if (isPostJsonData) {
            client.post(context, urlBuilder.toString(), null, params, "application/json", responseHandler)
                    .setTag(tag);
        } else {
            client.post(context, urlBuilder.toString(), params, responseHandler).setTag(tag);
        }
    }

    /**
     * The context picks the get overload: with one, the request can also be cancelled through
     * cancelRequests(Context), and without one only by tag.
     */
    private void doPlainRequest(final Context context, String url,
                                RequestParams params, final HttpListener listener, final String tag) {
        final long currentTimeMillis = System.currentTimeMillis();
        url = toConfiguredUrl(url);
        if (context != null) {
            client.get(context, url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String response, Throwable error) {
                    handleResponseTimed(statusCode, response, currentTimeMillis);
                    listener.onFailure(tag, response, statusCode);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String response) {
                    handleResponseChecked(statusCode, response,
                            currentTimeMillis, headers);
                    listener.onSuccess(tag, response, statusCode);
                }
            }).setTag(tag);
        } else {
            client.get(url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String response, Throwable error) {
                    handleResponseTimed(statusCode, response, currentTimeMillis);
                    listener.onFailure(tag, response, statusCode);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String response) {
                    handleResponseChecked(statusCode, response,
                            currentTimeMillis, headers);
                    listener.onSuccess(tag, response, statusCode);
                }
            }).setTag(tag);
        }
    }

    public void cancelRequests(Context context) {
        // true lets running requests for this Context be interrupted. The tag version below passes
        // false, so it does not interrupt them.
        client.cancelRequests(context, true);
    }

    public void cancelRequestsByTag(String tag) {
        client.cancelRequestsByTAG(tag, false);
    }

    public void enableClientOption() {
        // Turns on the library's own logging; handleResponseChecked calls this on a "004" code.
        client.setLoggingEnabled(true);
    }

    /**
     * The configured API base, or null when the property is not set.
     */
    public static String getApiBase() {
        // Read on every call, so a change to the property affects later requests. An empty value
        // counts as unset.
        String base = System.getProperty(API_BASE_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        // A base ending in "/capi" gets a trailing "/", so concatenating a path in toConfiguredUrl
        // never runs the segments together.
        return base.endsWith("/") ? base : base + "/";
    }

    // swap the api class's own host for the configured base, keeping the path
    static String toConfiguredUrl(String url) {
        String base = getApiBase();
        if (base == null || url == null) {
            return url;
        }
        for (String host : API_HOSTS) {
            if (url.startsWith(host)) {
                return base + url.substring(host.length());
            }
        }
        return url;
    }

    private void handleResponse(int statusCode, String response) {
        handleResponseTimed(statusCode, response, null);
    }

    /**
     * Runs the full check but drops its result. The failure handlers use it and pass no headers.
     */
    final void handleResponseTimed(int statusCode, String response,
                                   Long currentTimeMillisObj) {
        handleResponseChecked(statusCode, response, currentTimeMillisObj, null);
    }

    /**
     * Returns false only when the body is JSON with code "004", which also returns before the
     * timing log. Empty, non-JSON or other bodies return true.
     */
    final boolean handleResponseChecked(int statusCode, String response,
                                        Long currentTimeMillisObj, Header[] headers) {
        long currentTimeMillis = 0L;
        LogUtil.log("statusCode", "" + statusCode);

        if (!TextUtils.isEmpty(response)) {
            LogUtil.log("result", response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optString gives "" when code is missing, which matches neither branch.
                String errorCode = jsonObject.optString("code");
                if (TextUtils.equals(errorCode, "004")) {
                    String errorMsg = jsonObject.optString("errorMessage");
                    // getInstance is static and synchronized, so this call works from a response
                    // callback without needing this instance.
                    HttpManager.getInstance().enableClientOption();
                    InvalidTokenIdEvent event = new InvalidTokenIdEvent();
                    // The event's token is set from the errorMessage text, and only when that text
                    // is non-empty.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        event.setToken(errorMsg);
                    }
                    EventBus.getDefault().post(event);
                    return false; //token 无效，不需要返回给具体接口数据
                } else if (TextUtils.equals(errorCode, "128")) { // 检测更新
                    // Unlike "004", this falls through and returns true, so the response still
                    // reaches the listener.
                    EventBus.getDefault().post(new CheckUpgradeEvent());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Only a non-JSON body starting with '<' posts a ServerErrorEvent carrying the raw
                // body. Other unparsable bodies are printed and still return true.
                if (response.startsWith("<")) {  //判断是否是服务器错误
                    ServerErrorEvent serverErrorEvent = new ServerErrorEvent(response);
                    EventBus.getDefault().post(serverErrorEvent);
                }
            }
        }

        // Elapsed time since the request started; a null start skips the timing log.
        if (currentTimeMillisObj != null) {
            currentTimeMillis = currentTimeMillisObj.longValue();
            long offset = System.currentTimeMillis() - currentTimeMillis;
            LogUtil.log("请求消耗的时间", "cost time : " + offset);
        }
        return true;
    }

}
