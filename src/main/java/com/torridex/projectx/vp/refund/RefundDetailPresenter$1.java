package com.torridex.projectx.vp.refund;

import com.torridex.projectx.entity.RefundDetailEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

class RefundDetailPresenter$1 implements DefaultPresenterCallBack<RefundDetailEntity> {
    final RefundDetailPresenter presenter;

    RefundDetailPresenter$1(RefundDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A detail flagged as changed is not shown; setLoadingVisible(true) shows the message and
     * closes the screen. hideLoading runs after either path.
     */
    @Override
    public void onSuccess(RefundDetailEntity entity) {
        if(!entity.isStatusHasBeanChanged()) {
            this.presenter.view.showRefundDetail(entity);
        }
        else {
            //退款状态发生变化
            this.presenter.view.setLoadingVisible(true);
        }

        this.presenter.view.hideLoading();
    }

    @Override
    public void onError(String errorMsg) {
        this.presenter.view.showMessage(errorMsg);
        this.presenter.view.hideLoading();
    }
}
