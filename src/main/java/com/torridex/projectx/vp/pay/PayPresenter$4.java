package com.torridex.projectx.vp.pay;

import com.torridex.projectx.repository.DefaultPresenterCallBack;

class PayPresenter$4 implements DefaultPresenterCallBack {
    final PayPresenter presenter;

    PayPresenter$4(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    @Override
    public void onSuccess(Object res) {
        // res must be a String. The view chooses between success and the did-you-pay dialog.
        this.presenter.view.onPayResult((String) res);
        this.presenter.view.hideLoading();
    }

    @Override
    public void onError(String message) {
        this.presenter.view.showToast(message);
        this.presenter.view.hideLoading();
    }
}
