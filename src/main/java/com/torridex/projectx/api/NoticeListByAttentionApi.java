/*
 * Describes the request for the note list at listByAttention and turns its reply into note data.
 * Callers build it with a listener and parameters, and getUrl supplies the fixed address. The raw
 * result string is later handed to the static parseNotes, which reports a NotesData value through
 * the presenter callback.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.NotesData;
import com.torridex.projectx.entity.NotesEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;

public class NoticeListByAttentionApi extends BaseApi {
    /**
     * Simple class name, passed as the tag in every super call of this class.
     */
    public static final String TAG = NoticeListByAttentionApi.class.getSimpleName();

    public NoticeListByAttentionApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public NoticeListByAttentionApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return "https://portal.shopapp.example/capi/note/listByAttention";
    }

    /**
     * Takes the listener before the parameters, then reorders them into the context, params,
     * listener, TAG order used by the other constructors.
     */
    public NoticeListByAttentionApi(Context context, HttpListener httpListener,ZJSJRequestParams params){
        super(context,params,httpListener,TAG);
    }

    public static void parseNotes(String result, DefaultPresenterCallBack<NotesData> callBack){
        ParseUtils.parseEntityCallback(result, NotesEntity.class,callBack);
    }
}
