package com.torridex.projectx.vp.gooddetail;

import com.torridex.projectx.repository.DefaultPresenterCallBack;

class GoodDetailPresenter$2 implements DefaultPresenterCallBack<String> {
    final GoodDetailPresenter presenter;

    GoodDetailPresenter$2(GoodDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String shareUrl) {
        onShareUrlLoaded(shareUrl);
    }

    /**
     * Clears the flag and loading view first. It stores the link on the entity at the current
     * index at response time, so later shares skip the request.
     */
    public void onShareUrlLoaded(String shareUrl) {
        this.presenter.requesting = false;
        this.presenter.firstView.hideLoading();
        this.presenter.entities.get(this.presenter.getCurrentIndex()).setShareUrl(shareUrl);
        this.presenter.shareGood(shareUrl);
    }

    @Override
    public void onError(String message) {
        // Resetting the flag lets the user try again.
        this.presenter.requesting = false;
        this.presenter.firstView.hideLoading();
        this.presenter.firstView.showMessage(message);
    }
}
