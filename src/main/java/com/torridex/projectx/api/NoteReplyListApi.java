/*
 * Declares the note reply list request and its static response parser, which reports
 * NoteCommentData to a presenter callback after ParseUtils has parsed the body.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.NoteCommentData;
import com.torridex.projectx.entity.NoteCommentEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.StringUtils;

public class NoteReplyListApi extends BaseApi {

    public static final String API_NAME = "NoteReplyListApi";

    public NoteReplyListApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    public NoteReplyListApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // Joins the capi base and note/reply/list through StringUtils.concat.
        return StringUtils.concat("https://api.example/capi/", "note/reply/list");
    }

    public static void parseResponse(String response, DefaultPresenterCallBack<NoteCommentData> callBack) {
        // The body is parsed as NoteCommentEntity, and callers need no instance of this class to
        // parse.
        ParseUtils.parseEntityCallback(response, NoteCommentEntity.class, callBack);
    }
}
