/*
 * Sends the pay and payment-status requests through HttpManager and turns their JSON replies into
 * callback calls. Each request method stores its callback in a field and passes this object to the
 * API as the HttpListener. Later, onSuccess or onFailure picks the field by API name and reports
 * the result. Only one callback per request type is held, so a reply goes to whichever callback
 * was stored last for that type.
 */
package com.torridex.projectx.repository.pay;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.api.PayApi;
import com.torridex.projectx.api.PaymentStatusApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PayEntityDataSource implements HttpListener, IPayEntityDataSource {

    /**
     * Set by requestPay and read on "PayApi" replies.
     */
    private DefaultPresenterCallBack payCallBack;
    /**
     * Set by queryPaymentStatus and read on "PaymentStatusApi" replies.
     */
    private DefaultPresenterCallBack paymentStatusCallBack;

    @Override
    public void onSuccess(String apiName, String response, int requestId) {
        // Dispatches on the API name; any other name is ignored.
        switch (apiName) {
            case "PayApi":
                JSONObject json = null;
                String code = null;
                String errorMessage = null;
                try {
                    json = new JSONObject(response);
                    code = json.optString("code");
                    errorMessage = json.optString("errorMessage");
                    // Only code "000" counts as success; any other code, including a missing one,
                    // sends errorMessage to onError.
                    if (TextUtils.equals("000", code)) {
                        JSONObject data = json.optJSONObject("data");
                        String payMethod = data.optString("payMethod");
                        int payMethodType = -1;
                        // Maps the reply's method name back to the int used by requestPay, e.g.
                        // "WeChatMobile" gives 1. An unknown name leaves -1, so no callback fires.
                        switch (payMethod) {
                            case "AlipayQuick":
                                payMethodType = 0;
                                break;
                            case "WeChatMobile":
                                payMethodType = 1;
                                break;
                        }
                        // Type 0 passes signData on as a String and type 1 as a JSONObject, so the
                        // callback must accept both shapes.
                        switch (payMethodType) {
                            case 0:
                                String signData = data.optString("signData");
                                payCallBack.onSuccess(signData);
                                break;
                            case 1:
                                JSONObject signData1 = data.optJSONObject("signData");
                                payCallBack.onSuccess(signData1);
                                break;
                        }
                    } else {
                        payCallBack.onError(errorMessage);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and no callback is called.
                    e.printStackTrace();
                }
                break;
            case "PaymentStatusApi":
                try {
                    json = new JSONObject(response);
                    code = json.optString("code");
                    errorMessage = json.optString("errorMessage");
                    if (TextUtils.equals("000", code)) {
                        JSONObject data = json.optJSONObject("data");
                        // The status string is passed through unparsed; the caller interprets it.
                        String paymentStatus = data.optString("paymentStatus");
                        paymentStatusCallBack.onSuccess(paymentStatus);
                    } else {
                        paymentStatusCallBack.onError(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(String apiName, String response, int requestId) {
        // Transport failures ignore the response and report the same R.string.please_check_net
        // text for both APIs.
        switch (apiName) {
            case "PayApi":
                payCallBack.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "PaymentStatusApi":
                paymentStatusCallBack.onError(App.getInstance().getString(R.string.please_check_net));
                break;
        }
    }

    /**
     * 支付接口
     *
     * @param context
     * @param payMethod 支付方式 0:支付宝 1:微信
     * @param tradeNo   交易号
     * @param payAmount 支付金额
     * @param callBack  回调
     */
    @Override
    public void requestPay(Context context, int payMethod, String tradeNo, String payAmount, DefaultPresenterCallBack callBack) {
        // Stored before sending so that the listener methods can find it when the reply arrives.
        this.payCallBack = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        // Every request carries the app's current token as tokenId.
        params.put("tokenId", App.getInstance().getToken());
        params.put("tradeNo", tradeNo);
        // The int becomes the server's name: 0 gives "AlipayQuick" and 1 gives "WeChatMobile"; any
        // other value adds no payMethod.
        if (payMethod == 0) {
            params.put("payMethod", "AlipayQuick");
        } else if (1 == payMethod) {
            params.put("payMethod", "WeChatMobile");
        }
        params.put("payAmount", payAmount);
        PayApi api = new PayApi(params, this);
        // Results come back through this object's onSuccess or onFailure, since it is the listener
        // given to PayApi.
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * 查询支付状态
     *
     * @param context
     * @param tradeNo   交易号
     * @param payMethod 支付方式
     * @param callBack  回调
     */
    @Override
    public void queryPaymentStatus(Context context, String tradeNo, String payMethod, DefaultPresenterCallBack callBack) {
        this.paymentStatusCallBack = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("tradeNo", tradeNo);
        // Unlike requestPay, the method is forwarded as the given string, without mapping.
        params.put("payMethod", payMethod);
        PaymentStatusApi api = new PaymentStatusApi(params, this);
        HttpManager.getInstance().sendSigned(api);
    }
}
