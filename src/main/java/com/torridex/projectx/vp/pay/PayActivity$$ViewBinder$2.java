package com.torridex.projectx.vp.pay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the Alipay row to PayActivity.onClick. The debouncing base class ignores rapid
 * repeat clicks.
 */
class PayActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final PayActivity activity;
    final PayActivity$$ViewBinder viewBinder;

    PayActivity$$ViewBinder$2(PayActivity$$ViewBinder payActivity$$ViewBinder, PayActivity payActivity) {
        this.viewBinder = payActivity$$ViewBinder;
        this.activity = payActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
