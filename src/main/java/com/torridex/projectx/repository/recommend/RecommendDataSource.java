/*
 * Sends the recommendation and add-fans requests through HttpManager and reports the replies to
 * callbacks. Each request method saves its callback in a field and registers this object as the
 * HttpListener. onSuccess and onFailure then choose the field by API name.
 * GetRecommendApi.parseResponse parses recommendation replies, and this class parses add-fans
 * replies.
 */
package com.torridex.projectx.repository.recommend;

import android.content.Context;

import com.torridex.projectx.R;
import com.torridex.projectx.api.AddFansApi;
import com.torridex.projectx.api.GetRecommendApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.RecommendData;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendDataSource implements HttpListener, IRecommendEntityDataSource {
    /**
     * Holds the latest callback from requestRecommendations; a later call replaces it.
     */
    private DefaultPresenterCallBack<RecommendData> recommendCallBack;
    private DefaultPresenterCallBack<String> addFansCallBack;

    @Override
    public void onSuccess(String apiName, String response, int requestId) {
        // Names other than the two handled are ignored.
        switch (apiName) {
            case "GetRecommendApi":
                // Parsing and the choice between success and error are left to GetRecommendApi,
                // which receives the stored callback.
                GetRecommendApi.parseResponse(response, recommendCallBack);
                break;
            case "AddFansApi":
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                    String code = json.optString("code");
                    String errorMessage = json.optString("errorMessage");
                    // Success is code "000", and the callback gets the code itself rather than a
                    // body; any other code reports errorMessage.
                    if ("000".equals(code)) {
                        addFansCallBack.onSuccess(code);
                    } else {
                        addFansCallBack.onError(errorMessage);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, so the callback is not called.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(String apiName, String response, int requestId) {
        // Any transport failure gives the same R.string.please_check_net text, whatever the
        // response holds.
        switch (apiName) {
            case "GetRecommendApi":
                recommendCallBack.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "AddFansApi":
                addFansCallBack.onError(App.getInstance().getString(R.string.please_check_net));
                break;
        }
    }

    @Override
    public void requestRecommendations(Context context, int pageNo, int pageSize, DefaultPresenterCallBack<RecommendData> callBack) {
        this.recommendCallBack = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        // The token is read from the app instance at call time, as in every request here.
        params.put("tokenId", App.getInstance().getToken());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        GetRecommendApi getRecommendApi = new GetRecommendApi(params, this);
        HttpManager.getInstance().sendSigned(getRecommendApi);
    }

    @Override
    public void addFans(Context context, String userId, String attentionType, DefaultPresenterCallBack<String> callBack) {
        this.addFansCallBack = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("userId", userId);
        // attentionType is passed through unchanged as a string.
        params.put("attentionType", attentionType);
        AddFansApi addFansApi = new AddFansApi(params, this);
        HttpManager.getInstance().sendSigned(addFansApi);
    }
}
