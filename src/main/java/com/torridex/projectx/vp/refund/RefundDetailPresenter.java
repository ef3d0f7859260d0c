/*
 * Connects the refund detail view to RefundDetailModel. Each request shows the loading state and
 * calls the model with a callback object; that callback updates the view and then hides loading. A
 * loaded record whose status has changed is not displayed, and the view's setLoadingVisible(true)
 * is called instead. A successful cancel calls setLoadingVisible(false).
 */
package com.torridex.projectx.vp.refund;

import android.content.Context;

import com.torridex.projectx.entity.RefundDetailEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

/**
 * <p>退款详情</p>
 */

public class RefundDetailPresenter implements RefundContract.DetailPresenter {


    private IRefundDetailModel model;

    RefundContract.DetailView view;

    private String orderCode;

    public RefundDetailPresenter(RefundContract.DetailView view){
        this.view =view;
        // Each presenter builds its own model, so its stored callbacks are never shared with other
        // presenters.
        model = new RefundDetailModel();
    }

    @Override
    public void loadRefundDetail(String orderCode) {
        this.orderCode =orderCode;
        view.showLoading();
        model.loadRefundDetail(view.getContext(), orderCode, new RefundDetailLoadedCallBack(this));
    }

    @Override
    public void submitRefundCode(String refundNo) {
        view.showLoading();
        model.loadRefundInfo(view.getContext(), refundNo, new RefundCancelCallBack(this));
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public void start() {

    }



    static class RefundDetailLoadedCallBack implements DefaultPresenterCallBack<RefundDetailEntity> {
        final RefundDetailPresenter presenter;

        RefundDetailLoadedCallBack(RefundDetailPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * hideLoading runs after either branch, including after setLoadingVisible has already
         * asked the activity to finish.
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

    static class RefundCancelCallBack implements DefaultPresenterCallBack {
        final RefundDetailPresenter presenter;

        RefundCancelCallBack(RefundDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(Object result) {
            this.presenter.view.setLoadingVisible(false);
            this.presenter.view.hideLoading();
        }

        /**
         * Errors leave the screen open and only show the message, for a failed detail load and a
         * failed cancel alike.
         */
        @Override
        public void onError(String errorMsg) {
            this.presenter.view.showMessage(errorMsg);
            this.presenter.view.hideLoading();
        }
    }
}
