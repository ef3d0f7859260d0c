/*
 * Names this request and gives its endpoint for sending a chat message. BaseApi does the sending
 * with the params, listener and API_NAME handed to it.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

/**
 * Sends a message to customer service; the answer is the message as stored.
 */
public class ChatMessageSendApi extends BaseApi {

    public static final String API_NAME = "ChatMessageSendApi";

    public ChatMessageSendApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // The endpoint is the shared base address joined with this request's path.
        return StringUtils.concat("https://api.example/capi/", "chat/message/send");
    }
}
