/*
 * Declares the request that adds a reply to a note. It has the usual pair of constructors that
 * pass the parameters, listener and API_NAME to BaseApi, and no parser.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class NoteReplyAddApi extends BaseApi {
    public static final String API_NAME = "NoteReplyAddApi";

    public NoteReplyAddApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public NoteReplyAddApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // The URL is the capi base plus note/reply/add.
        return StringUtils.concat("https://api.example/capi/", "note/reply/add");
    }

}
