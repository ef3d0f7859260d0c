/*
 * Declares the note-list request and a static parser that feeds a DefaultPresenterCallBack of
 * NotesData. The HTTP side is left to BaseApi through the two constructors.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.NotesData;
import com.torridex.projectx.entity.NotesEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.StringUtils;

public class NoteListApi extends BaseApi {
    public static final String API_NAME = "NoteListApi";

    public NoteListApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public NoteListApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // The endpoint is note/list under the capi base.
        return StringUtils.concat("https://api.example/capi/", "note/list");
    }

    /**
     * NotesEntity is the class the body is parsed into, while the callback expects NotesData.
     */
    public static void parseResponse(String response, DefaultPresenterCallBack<NotesData> callBack) {
        ParseUtils.parseEntityCallback(response, NotesEntity.class, callBack);
    }
}
