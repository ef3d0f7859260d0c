/*
 * Defines the contract between the payment screen's view and presenter. The view receives the
 * server's result string or a failure signal. The presenter submits payments, starts the Alipay or
 * WeChat checkout, and queries payment status by trade number and channel.
 */
package com.torridex.projectx.vp.pay;

import android.app.Activity;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;

public interface PayContract {
    interface View extends BaseView<Presenter> {
        void onPayResult(String res);
        void onPayFailed();
    }

    interface Presenter extends BasePresenter {
        /**
         * In PayPresenter, type 1 selects WeChat, and the repository's result is handled as Alipay
         * when the type is 0.
         */
        void submitPayment(int payType,String tradeNo,String totalMoney);
        //支付宝支付
        void payByAlipay(Activity activity,String content);

        //微信支付
        void sendWeChatRequest(String appId,String partnerId,String prepayId,String packageValue,String nonceStr,String sign,String timeStamp);

        //查询支付结果（微信/支付宝）
        void queryPayResult(String tradeNo,String channel);
    }
}
