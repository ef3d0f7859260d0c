/*
 * Declares the request that adds a praise to a note. It defines no parser, only its endpoint and
 * constructors that pass their arguments up to BaseApi.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class NoteAddPraiseApi extends BaseApi {

    public static final String API_NAME = "NoteAddPraiseApi";

    public NoteAddPraiseApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public NoteAddPraiseApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // The path note/praise/add is joined to the capi base.
        return StringUtils.concat("https://api.example/capi/", "note/praise/add");
    }
}
