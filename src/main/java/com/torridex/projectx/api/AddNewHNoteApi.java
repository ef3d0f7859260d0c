/*
 * Adds a note through the note/add endpoint. Only a Context-taking constructor exists, and it
 * forwards everything with TAG to BaseApi.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

public class AddNewHNoteApi extends BaseApi {

    public static final String TAG = "AddNewHNoteApi";


    public AddNewHNoteApi(Context context, RequestParams requestParams, HttpListener httpListener) {
        super(context, requestParams, httpListener, TAG);
    }


    @Override
    public String getUrl() {
        return "http://api.example/capi/note/add";
    }


}
