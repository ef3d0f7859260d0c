/*
 * Declares a note user-search request under its own API_NAME, built only with a Context,
 * parameters and listener.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

public class HNoteSearchVipApi extends BaseApi {
    public static final String API_NAME = "HNoteSearchVipApi";

    public HNoteSearchVipApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // Shares the note/user/search endpoint with HNoteSearchGoodsApi.
        return "https://api.example/capi/" + "note/user/search";
    }
}
