/*
 * Sends the register request and routes its answer. register stores the caller's callback in a
 * field and passes this object as the request listener; onSuccess or onFailure then reports to
 * that stored callback. Because the callback is one field, a second register call before the first
 * answer makes both answers go to the later callback.
 */
package com.torridex.projectx.repository.register;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.commonlibrary.utils.EncryptUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.api.RegistMemberApi;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ResourceUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册数据仓库：用手机号、密码和短信验证码注册新用户
 */
@Singleton
public class RegisterDSRepository implements HttpListener {

    /**
     * The callback of the register request in flight; this object is the request's HttpListener.
     */
    private DefaultPresenterCallBack<UserEntity> registerCallback;

    @Inject
    public RegisterDSRepository() {
    }

    /**
     * 注册。The password is sent as its MD5, as login sends it. On success the callback gets the new
     * user, whose tokenId signs the user in.
     *
     * @param account    手机号
     * @param pwd        密码
     * @param verifyCode 短信验证码
     */
    public void register(Context context, String account, String pwd, String verifyCode, DefaultPresenterCallBack<UserEntity> callBack) {
        this.registerCallback = callBack;
        // The request carries phone, the password's MD5 digest and smsCode, and is sent with
        // sendSigned.
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("phone", account);
        params.put("passwd", EncryptUtil.md5Encode(pwd, "utf-8"));
        params.put("smsCode", verifyCode);
        RegistMemberApi api = new RegistMemberApi(context, params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * A code other than "000" passes the server's errorMessage, or the parse error text when the
     * answer has none.
     */
    @Override
    public void onSuccess(String tag, String responseString, int statusCode) {
        UserEntity user = RegistMemberApi.parseRegisterResult(responseString);
        if (user != null) {
            // The return keeps the error path from also firing, so the callback gets exactly one
            // of onSuccess or onError.
            registerCallback.onSuccess(user);
            return;
        }
        String errorMessage = null;
        try {
            // A missing key gives "", and a non-JSON body throws and leaves null; both end in the
            // parse error text below.
            errorMessage = new JSONObject(responseString).optString("errorMessage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = ResourceUtil.getString2(R.string.parse_error);
        }
        registerCallback.onError(errorMessage);
    }

    @Override
    public void onFailure(String tag, String errorString, int statusCode) {
        // errorString and statusCode are not passed on, so every transport failure shows the same
        // network message.
        registerCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
    }
}
