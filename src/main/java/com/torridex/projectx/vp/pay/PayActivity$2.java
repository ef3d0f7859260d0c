package com.torridex.projectx.vp.pay;

import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.dialog.NormalDialog;

class PayActivity$2 implements OnBtnLeftClick {
    final PayActivity activity;
    final NormalDialog dialog;
    final int dialogType;

    PayActivity$2(PayActivity payActivity, int dialogType, NormalDialog normalDialog) {
        this.activity = payActivity;
        this.dialogType = dialogType;
        this.dialog = normalDialog;
    }

    @Override
    public void onBtnLeftClick() {
        // In the give-up dialog this button only closes the dialog. In the did-you-pay dialog it
        // means no, and goes to the order list with result 1.
        if (1 == this.dialogType) {
            this.dialog.dismiss();
        } else {
            this.activity.navigateToResult(1);
        }
    }
}
