/*
 * Declares the user-login request and its response parser. The request goes to user/login through
 * BaseApi, and parseResponse hands the body to ParseUtils to deliver a UserEntity to the presenter
 * callback.
 */
package com.torridex.projectx.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.entity.apientity.UserInfoApiEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;

public class LoginApi extends BaseApi {

    public static final String API_NAME = "LoginApi";

    public LoginApi(RequestParams params, HttpListener listener) {
        super(params, listener, API_NAME);
    }

    public LoginApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, API_NAME);
    }

    @Override
    public String getUrl() {
        return "https://api.example/capi/" + "user/login";
    }

    /**
     * The body is parsed as UserInfoApiEntity while the callback is typed on UserEntity.
     * ParseUtils.parseEntityCallback takes all three and does the work, so no request instance is
     * needed.
     */
    public static void parseResponse(String response, DefaultPresenterCallBack<UserEntity> defaultPresenterCallBack) {
        ParseUtils.parseEntityCallback(response, UserInfoApiEntity.class, defaultPresenterCallBack);
    }
}
