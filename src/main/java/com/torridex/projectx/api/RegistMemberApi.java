/*
 * Sends a registration to user/register and reads the reply into a UserEntity. The constructors
 * only build the request. The static parseRegisterResult is called separately with the raw reply:
 * it checks the status code first and only then deserialises the whole reply with Gson.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.projectx.entity.RegistMemberBean;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegistMemberApi extends BaseApi {
    public static final String TAG = RegistMemberApi.class.getSimpleName();

    public RegistMemberApi(RequestParams params, HttpListener listener) {
        super(params, listener, TAG);
    }

    public RegistMemberApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, TAG);
    }

    @Override
    public String getUrl() {
        return "https://portal.shopapp.example/capi/user/register";
    }

    /**
     * 解析注册接口返回的数据
     * @param registerResult 接口返回的json字符串
     * @return 注册成功时的用户信息, 否则为null
     */
    public static UserEntity parseRegisterResult(String registerResult) {
        UserEntity user = null;
        try {
            JSONObject jsonObject = new JSONObject(registerResult);
            String code = jsonObject.optString("code");
            jsonObject.optString("errorMessage");

            // Only the code "000" leads to parsing. A missing code makes optString return an empty
            // string, so {"code":"001"} or {} both return null.
            if ("000".equals(code)) {
                RegistMemberBean registMemberBean = GsonUtil.fromJson(registerResult, RegistMemberBean.class);
                user = registMemberBean.data;
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return user;
    }
}
