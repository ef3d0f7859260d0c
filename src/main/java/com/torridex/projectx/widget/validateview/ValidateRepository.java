/*
 * Sends a signed verification-code request through HttpManager and turns the JSON reply into
 * callback calls, acting itself as the HttpListener of the GetValidateApi it builds.
 */
package com.torridex.projectx.widget.validateview;

import android.text.TextUtils;

import com.torridex.projectx.api.GetValidateApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码数据仓库
 */

public class ValidateRepository implements HttpListener, IValidateModel {

    /**
     * Only the callback from the latest requestValidateCode call is kept, so every reply goes to
     * whichever callback was stored last.
     */
    private DefaultPresenterCallBack callback;

    @Inject
    public ValidateRepository() {
    }


    @Override
    public void onSuccess(String tag, String response, int code) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String c = jsonObject.optString("code");
            String message = jsonObject.optString("errorMessage");

            // Code "000" reaches onSuccess and "129" reaches onError, each with the code itself;
            // any other code passes errorMessage, which optString returns as an empty string when
            // the key is absent.
            if ("000".equals(c)) {
                callback.onSuccess(c);
            } else if ("129".equals(c)) {
                callback.onError(c);
            } else {
                callback.onError(message);
            }

        } catch (JSONException e) {
            // Unparseable replies, like transport failures, report an empty message.
            callback.onError("");
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String tag, String message, int code) {
        callback.onError("");
    }

    @Override
    public void requestValidateCode(String type, String phone, String tokenId,
                                    final DefaultPresenterCallBack callback) {
        this.callback = callback;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("phone", phone);
        if(!TextUtils.isEmpty(type)) {
            params.put("type",type);
        }

        if(!TextUtils.isEmpty(tokenId)) {
            params.put("tokenId",tokenId);
        }

        GetValidateApi api = new GetValidateApi(params, this);

        //发送数据
        HttpManager.getInstance().sendSigned(api);
    }


}
