/*
 * Declares the note deletion request, which forwards the parameters and listener to BaseApi under
 * API_NAME from either constructor.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class NoteDeleteApi extends BaseApi {
    public static final String API_NAME = "NoteDeleteApi";

    public NoteDeleteApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public NoteDeleteApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // Joins the capi base and note/delete. The URL is fixed, so which note is deleted depends
        // on the request parameters.
        return StringUtils.concat("https://api.example/capi/", "note/delete");
    }
}
