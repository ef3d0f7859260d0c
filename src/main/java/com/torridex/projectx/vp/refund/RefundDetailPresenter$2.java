package com.torridex.projectx.vp.refund;

import com.torridex.projectx.repository.DefaultPresenterCallBack;

class RefundDetailPresenter$2 implements DefaultPresenterCallBack {
    final RefundDetailPresenter presenter;

    RefundDetailPresenter$2(RefundDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A successful cancel refreshes lists and closes the screen through setLoadingVisible(false),
     * which skips the status-changed message.
     */
    @Override
    public void onSuccess(Object result) {
        this.presenter.view.setLoadingVisible(false);
        this.presenter.view.hideLoading();
    }

    @Override
    public void onError(String errorMsg) {
        this.presenter.view.showMessage(errorMsg);
        this.presenter.view.hideLoading();
    }
}
