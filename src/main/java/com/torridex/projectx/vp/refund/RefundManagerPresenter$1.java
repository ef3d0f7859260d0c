package com.torridex.projectx.vp.refund;

import com.torridex.projectx.repository.DefaultPresenterCallBack;

/**
 * Shared result handler for apply and update submissions. It reads the presenter's package-private
 * fields directly.
 */
class RefundManagerPresenter$1 implements DefaultPresenterCallBack {
    final RefundManagerPresenter presenter;

    RefundManagerPresenter$1(RefundManagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // Passes back the order code of the entity that was submitted.
        this.presenter.view.onRefundDone(this.presenter.applyInfo.getOrderCode());
        // Loading is hidden on both success and error.
        this.presenter.view.hideLoading();
    }

    @Override
    public void onError(String msg) {
        this.presenter.view.showMessage(msg);
        this.presenter.view.hideLoading();
    }
}
