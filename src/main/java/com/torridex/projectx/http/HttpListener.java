/*
 * Callback pair through which HttpManager reports each request's outcome under its tag.
 */
package com.torridex.projectx.http;

public interface HttpListener {

    void onSuccess(String tag, String responseString, int statusCode);

    void onFailure(String tag, String errorString, int statusCode);

}
