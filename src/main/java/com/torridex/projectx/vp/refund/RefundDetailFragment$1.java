package com.torridex.projectx.vp.refund;

import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;

/**
 * Left dialog button closes the cancel dialog without sending anything.
 */
class RefundDetailFragment$1 implements OnBtnLeftClick {
    final RefundDetailFragment fragment;

    RefundDetailFragment$1(RefundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBtnLeftClick() {
        this.fragment.refundDialog.dismiss();
    }
}
