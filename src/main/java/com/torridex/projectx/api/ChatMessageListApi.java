/*
 * Names this request and gives its endpoint for a page of chat messages. BaseApi does the sending
 * with the params, listener and API_NAME handed to it.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/**
 * A page of the signed-in user's conversation with customer service, latest first.
 */
public class ChatMessageListApi extends BaseApi {

    public static final String API_NAME = "ChatMessageListApi";

    public ChatMessageListApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // The endpoint is the shared base address joined with this request's path.
        return StringUtils.concat("https://api.example/capi/", "chat/message/list");
    }
}
