package com.torridex.projectx.vp.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torridex.projectx.repository.pay.PayResult;

class PayPresenter$1 extends Handler {
    final PayPresenter presenter;

    PayPresenter$1(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 carries the Alipay result string posted by the pay thread.
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // "9000" 时查询支付结果，"8000" 时不处理，其余状态视为支付失败
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Uses the tradeNo saved in submitPayment. A status of 8000 leaves the loading
                    // state shown.
                    this.presenter.queryPayResult(this.presenter.tradeNo, "AlipayQuick");
                } else if (!TextUtils.equals(resultStatus, "8000")) {
                    this.presenter.view.onPayFailed();
                }
            default:
        }
    }
}
