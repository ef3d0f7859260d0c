package com.torridex.projectx.vp.pay;

import android.view.View;

class PayActivity$1 implements View.OnClickListener {
    final PayActivity activity;

    PayActivity$1(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Type 1 asks whether to give up the payment.
        this.activity.showExitDialog(1);
    }
}
