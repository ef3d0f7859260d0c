/*
 * Declares the add-to-favorites request for a note. Both constructors forward the parameters and
 * listener to BaseApi under API_NAME, and no response parsing is defined here.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.utils.StringUtils;

public class NoteAddFavoriteApi extends BaseApi {
    public static final String API_NAME = "NoteAddFavoriteApi";

    public NoteAddFavoriteApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public NoteAddFavoriteApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // StringUtils.concat builds the URL from the capi base and note/favorite/add.
        return StringUtils.concat("https://api.example/capi/", "note/favorite/add");
    }
}
