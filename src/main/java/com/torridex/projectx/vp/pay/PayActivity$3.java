package com.torridex.projectx.vp.pay;

import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;
import com.torridex.projectx.widget.dialog.NormalDialog;

class PayActivity$3 implements OnBtnRightClick {
    final PayActivity activity;
    final NormalDialog dialog;
    final int dialogType;

    PayActivity$3(PayActivity payActivity, int dialogType, NormalDialog normalDialog) {
        this.activity = payActivity;
        this.dialogType = dialogType;
        this.dialog = normalDialog;
    }

    @Override
    public void onBtnRightClick() {
        // Confirming that the user gives up opens the list with result 1. Confirming a payment
        // opens it with result 2.
        if (1 == this.dialogType) {
            this.dialog.dismiss();
            this.activity.navigateToResult(1);
            return;
        }
        this.activity.navigateToResult(2);
        this.activity.finish();
    }
}
