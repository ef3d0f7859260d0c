/*
 * Declares the note-detail request and a static parser. getUrl points at note/info, and
 * parseResponse lets a presenter receive the parsed Notes without handling JSON.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.NoteDetailEntity;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.StringUtils;

public class NoteDetailApi extends BaseApi {

    public static final String API_NAME = "NoteDetailApi";

    public NoteDetailApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public NoteDetailApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        return StringUtils.concat("https://api.example/capi/", "note/info");
    }

    /**
     * Static, so it needs no request instance. The body is parsed as NoteDetailEntity and the
     * callback is typed on Notes; both are passed to ParseUtils.parseEntityCallback.
     */
    public static void parseResponse(String response, DefaultPresenterCallBack<Notes> defaultPresenterCallBack) {
        ParseUtils.parseEntityCallback(response, NoteDetailEntity.class, defaultPresenterCallBack);
    }
}
