package com.torridex.projectx.vp.refund;

import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;

/**
 * Right dialog button sends the cancel request for the loaded refund number, then closes the
 * dialog. Nothing is sent if the detail never loaded.
 */
class RefundDetailFragment$2 implements OnBtnRightClick {
    final RefundDetailFragment fragment;

    RefundDetailFragment$2(RefundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBtnRightClick() {
        if(this.fragment.detailEntity != null) {
            this.fragment.detailPresenter.submitRefundCode(this.fragment.detailEntity.getRefundNo());
        }

        this.fragment.refundDialog.dismiss();
    }
}
