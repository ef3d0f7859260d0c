/*
 * Describes the request for the notes listed by user at listByUser. It can be built from a plain
 * RequestParams or a ZJSJRequestParams, and the static parseNotes turns the reply into note data.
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

public class NoticeListByUserApi extends BaseApi {
    /**
     * Simple class name, passed as the tag in every super call of this class.
     */
    public static final String TAG = NoticeListByUserApi.class.getSimpleName();

    public NoticeListByUserApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public NoticeListByUserApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return "https://portal.shopapp.example/capi/note/listByUser";
    }

    public NoticeListByUserApi(Context context, HttpListener httpListener,ZJSJRequestParams params){
        super(context,params,httpListener,TAG);
    }

    /**
     * Passes NotesEntity as the class to read the result into, while the callback expects
     * NotesData. Nothing is returned, so the outcome reaches the caller only through callBack.
     */
    public static void parseNotes(String result, DefaultPresenterCallBack<NotesData> callBack){
        ParseUtils.parseEntityCallback(result, NotesEntity.class,callBack);
    }
}
