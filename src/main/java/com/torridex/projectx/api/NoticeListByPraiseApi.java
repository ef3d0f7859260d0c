/*
 * Describes the request for the note list at listByPraise and parses its reply into note data. The
 * constructors forward parameters and listener to BaseApi with this class's tag. The static
 * parseNotes is called separately with the raw result and reports through a callback instead of
 * returning a value.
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

public class NoticeListByPraiseApi extends BaseApi {
    /**
     * Simple class name, passed as the tag in every super call of this class.
     */
    public static final String TAG = NoticeListByPraiseApi.class.getSimpleName();

    public NoticeListByPraiseApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public NoticeListByPraiseApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return "https://portal.shopapp.example/capi/note/listByPraise";
    }

    /**
     * The listener comes before the parameters here, and both are reordered for the super call.
     */
    public NoticeListByPraiseApi(Context context, HttpListener httpListener,ZJSJRequestParams params){
        super(context,params,httpListener,TAG);
    }

    public static void parseNotes(String result, DefaultPresenterCallBack<NotesData> callBack){
        ParseUtils.parseEntityCallback(result, NotesEntity.class,callBack);
    }
}
