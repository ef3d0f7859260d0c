/*
 * Drives a payment from request to confirmation. submitPayment checks that WeChat is available
 * when it is needed, stores the trade number and asks the repository for payment parameters.
 * RequestPayCallBack then either runs Alipay's PayTask on a background thread or builds and sends
 * a WeChat PayReq. Alipay results come back to this presenter through AlipayResultHandler, while
 * PayActivity receives WeChat results as bus events. On success both paths call queryPayResult,
 * whose callback passes the server's answer to the view. tradeNo and wxApi are set in
 * submitPayment and read by these later steps, so submitPayment must run first.
 */
package com.torridex.projectx.vp.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torridex.projectx.R;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.pay.PayDSRepository;
import com.torridex.projectx.repository.pay.PayResult;

import javax.inject.Inject;

import org.json.JSONObject;

public class PayPresenter implements PayContract.Presenter {
    /**
     * This field is static, so every presenter instance shares it, and each sendWeChatRequest call
     * replaces it.
     */
    private static PayReq payReq;
    private static final int WECHAT_PAY = 1;
    private final PayDSRepository repository;
    final PayContract.View view;
    @Inject
    public PayPresenter(PayDSRepository repository, PayContract.View view) {
        this.repository = repository;
        this.view = view;
    }
    @Inject void bindView(){
        view.setPresenter(this);
    }

    /**
     * Created only when submitPayment runs with type 1. sendWeChatRequest and isWeChatAvailable
     * both depend on it.
     */
    private IWXAPI wxApi;

    /**
     * Saved so that AlipayResultHandler can query the server for this trade once Alipay returns.
     */
    String tradeNo;

    @Override public void start() {
    }

    // 在主线程处理支付宝返回的支付结果
    Handler handler = new AlipayResultHandler(this);

    @Override public Context getActivityContext() {
        return view.getContext();
    }

    @Override
    public void submitPayment(int payType,String tradeNo,String totalMoney) {
        // Other payment types skip the WeChat check and go straight to the repository.
        if (WECHAT_PAY == payType){
            //初始化微信支付
            wxApi = WXAPIFactory.createWXAPI(getActivityContext(), null);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            if (!isWeChatAvailable()) {
                // The activity showed loading before calling, so loading is hidden here before
                // returning early.
                view.hideLoading();
                view.showToast(getActivityContext().getString(R.string.no_weixin));
                return;
            }
        }
        this.tradeNo = tradeNo;
        repository.requestPay(getActivityContext(),payType,tradeNo,totalMoney, new RequestPayCallBack(this, payType));
    }

    @Override
    public void payByAlipay(Activity activity, final String content) {
        Runnable payRunnable = new AlipayRunnable(this, activity, content);

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    @Override
    public void sendWeChatRequest(String appId,String partnerId,String prepayId,String packageValue,String nonceStr,String sign,String timeStamp){
        payReq = new PayReq();
        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = packageValue;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;

        // The app is registered again with the appId returned by the server before the request is
        // sent.
        wxApi.registerApp(appId);
        wxApi.sendReq(payReq);
        view.hideLoading();


    }

    private boolean isWeChatAvailable() {
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }

    /**
     * In the shown callers, the channel is either "WeChatMobile" or "AlipayQuick".
     */
    @Override
    public void queryPayResult(String tradeNo,String channel) {
        repository.queryPaymentStatus(getActivityContext(), tradeNo, channel, new PaymentStatusCallBack(this));
    }

    /**
     * The handler is created in a field initializer with no looper argument, so it runs messages
     * on the looper of the thread that built the presenter. Only what == 1, posted by
     * AlipayRunnable, is acted on.
     */
    static class AlipayResultHandler extends Handler {
        final PayPresenter presenter;

        AlipayResultHandler(PayPresenter payPresenter) {
            this.presenter = payPresenter;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // "9000" 时查询支付结果，"8000" 时不处理，其余状态视为支付失败
                    if (TextUtils.equals(resultStatus, "9000")) {
                        this.presenter.queryPayResult(this.presenter.tradeNo, "AlipayQuick");
                    } else if (!TextUtils.equals(resultStatus, "8000")) {
                        this.presenter.view.onPayFailed();
                    }
                default:
            }
        }
    }

    static class RequestPayCallBack implements DefaultPresenterCallBack {
        final PayPresenter presenter;
        final int payType;

        RequestPayCallBack(PayPresenter payPresenter, int payType) {
            this.presenter = payPresenter;
            this.payType = payType;
        }

        /**
         * For type 0 the result is the Alipay order string. Any other type expects a JSONObject of
         * WeChat parameters, and optString yields an empty string for a missing key. The cast to
         * Activity relies on the view returning an activity as its context, as PayActivity does.
         */
        @Override
        public void onSuccess(Object res) {
            if (this.payType == 0) {
                this.presenter.payByAlipay((Activity) this.presenter.getActivityContext(), (String) res);
                return;
            }
            JSONObject object = (JSONObject) res;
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
            this.presenter.view.showToast(message);
            this.presenter.view.hideLoading();
        }
    }

    static class AlipayRunnable implements Runnable {
        final Activity activity;
        final String content;
        final PayPresenter presenter;

        AlipayRunnable(PayPresenter payPresenter, Activity activity, String str) {
            this.presenter = payPresenter;
            this.activity = activity;
            this.content = str;
        }

        /**
         * This runs on the background thread started in payByAlipay. The raw result is sent with
         * what = 1 so that AlipayResultHandler parses it on its own thread.
         */
        @Override
        public void run() {
            String result = new PayTask(this.activity).pay(this.content);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            this.presenter.handler.sendMessage(msg);
        }
    }

    static class PaymentStatusCallBack implements DefaultPresenterCallBack {
        final PayPresenter presenter;

        PaymentStatusCallBack(PayPresenter payPresenter) {
            this.presenter = payPresenter;
        }

        /**
         * The result string goes to the view, where only "true" counts as paid.
         */
        @Override
        public void onSuccess(Object res) {
            this.presenter.view.onPayResult((String) res);
            this.presenter.view.hideLoading();
        }

        @Override
        public void onError(String message) {
            this.presenter.view.showToast(message);
            this.presenter.view.hideLoading();
        }
    }
}
