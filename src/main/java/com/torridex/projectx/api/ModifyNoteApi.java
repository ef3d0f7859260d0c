/*
 * Declares the note-update request. It has no parser of its own, only the endpoint and the two
 * constructors that forward to BaseApi.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

public class ModifyNoteApi extends BaseApi {
    public static final String API_NAME = "ModifyNoteApi";

    public ModifyNoteApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    public ModifyNoteApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // Targets note/update under the capi base.
        return "https://api.example/capi/" + "note/update";
    }
}
