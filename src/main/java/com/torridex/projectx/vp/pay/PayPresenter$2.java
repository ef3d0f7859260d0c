package com.torridex.projectx.vp.pay;

import android.app.Activity;

import com.torridex.projectx.repository.DefaultPresenterCallBack;

import org.json.JSONObject;

class PayPresenter$2 implements DefaultPresenterCallBack {
    final PayPresenter presenter;
    final int payType;

    PayPresenter$2(PayPresenter payPresenter, int payType) {
        this.presenter = payPresenter;
        this.payType = payType;
    }

    @Override
    public void onSuccess(Object res) {
        // For payType 0, res must be the Alipay order string. Otherwise it must be a JSONObject,
        // or the cast throws ClassCastException.
        if (this.payType == 0) {
            this.presenter.payByAlipay((Activity) this.presenter.getActivityContext(), (String) res);
            return;
        }
        JSONObject object = (JSONObject) res;
        // optString returns "" for a missing key, so a missing field reaches WeChat as an empty
        // value instead of failing here.
        String appId = object.optString("appid");
        String nonceStr = object.optString("noncestr");
        String packageValue = object.optString("package");
        String partnerId = object.optString("partnerid");
        String prepayId = object.optString("prepayid");
        String sign = object.optString("sign");
        String timeStamp = object.optString("timestamp");
        this.presenter.sendWeChatRequest(appId, partnerId, prepayId, packageValue, nonceStr, sign, timeStamp);
    }

    @Override
    public void onError(String message) {
        // An error only shows the message and clears loading; no dialog or navigation follows.
        this.presenter.view.showToast(message);
        this.presenter.view.hideLoading();
    }
}
