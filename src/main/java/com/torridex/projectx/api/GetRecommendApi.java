/*
 * Describes the recommendation-list request for the shared HTTP layer. It fixes the endpoint path
 * and a request name, and offers a static parser that turns the raw response into RecommendData
 * for a presenter callback.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.RecommendData;
import com.torridex.projectx.entity.RecommendEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;

public class GetRecommendApi extends BaseApi {
    public static final String API_NAME = "GetRecommendApi";

    public GetRecommendApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    public GetRecommendApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        // Built by plain concatenation on each call, giving the capi base followed by
        // user/recommend/list.
        return "https://api.example/capi/" + "user/recommend/list";
    }

    public static void parseResponse(String response, DefaultPresenterCallBack<RecommendData> callBack) {
        ParseUtils.parseEntityCallback(response, RecommendEntity.class, callBack);
    }
}
