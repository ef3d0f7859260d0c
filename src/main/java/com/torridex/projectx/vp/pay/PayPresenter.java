package com.torridex.projectx.vp.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torridex.projectx.R;
import com.torridex.projectx.repository.pay.PayDSRepository;

import javax.inject.Inject;

public class PayPresenter implements PayContract.Presenter {
    /**
     * Static, so the last WeChat request is shared by all presenter instances.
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
    /**
     * Runs right after construction during member injection, and hands this presenter to the view.
     */
    @Inject void bindView(){
        view.setPresenter(this);
    }

    private IWXAPI wxApi;

    String tradeNo;

    @Override public void start() {
    }

    // 在主线程处理支付宝返回的支付结果
    Handler handler = new PayPresenter$1(this);

    @Override public Context getActivityContext() {
        return view.getContext();
    }

    @Override
    public void submitPayment(int payType,String tradeNo,String totalMoney) {
        // WeChat needs wxApi set and the app installed before the order is requested. If the app
        // is missing, the method returns here and tradeNo stays unchanged.
        if (WECHAT_PAY == payType){
            //初始化微信支付
            wxApi = WXAPIFactory.createWXAPI(getActivityContext(), null);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            if (!isWeChatAvailable()) {
                view.hideLoading();
                view.showToast(getActivityContext().getString(R.string.no_weixin));
                return;
            }
        }
        this.tradeNo = tradeNo;
        // The callback keeps payType so it can choose the Alipay or WeChat branch on success.
        repository.requestPay(getActivityContext(),payType,tradeNo,totalMoney, new PayPresenter$2(this, payType));
    }

    @Override
    public void payByAlipay(Activity activity, final String content) {
        // PayTask.pay blocks, so it runs on its own thread, and the result comes back through
        // handler.
        Runnable payRunnable = new PayPresenter$3(this, activity, content);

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

        // Relies on wxApi set by submitPayment with payType 1. The outcome arrives later at the
        // activity as a WeiChatPayEvent.
        wxApi.registerApp(appId);
        wxApi.sendReq(payReq);
        // The loading state is hidden once the request is sent, not when WeChat answers.
        view.hideLoading();


    }

    private boolean isWeChatAvailable() {
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }

    @Override
    public void queryPayResult(String tradeNo,String channel) {
        repository.queryPaymentStatus(getActivityContext(), tradeNo, channel, new PayPresenter$4(this));
    }
}
