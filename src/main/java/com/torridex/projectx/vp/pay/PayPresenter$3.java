package com.torridex.projectx.vp.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayPresenter$3 implements Runnable {
    final Activity activity;
    final String content;
    final PayPresenter presenter;

    PayPresenter$3(PayPresenter payPresenter, Activity activity, String str) {
        this.presenter = payPresenter;
        this.activity = activity;
        this.content = str;
    }

    @Override
    public void run() {
        // Blocks until Alipay returns, then posts message 1 so the result is handled on the
        // handler's thread.
        String result = new PayTask(this.activity).pay(this.content);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        this.presenter.handler.sendMessage(msg);
    }
}
