package com.torridex.projectx.vp.refund;

import android.content.Context;

/**
 * <p>退款详情</p>
 */

public class RefundDetailPresenter implements RefundContract.DetailPresenter {


    private IRefundDetailModel model;

    RefundContract.DetailView view;

    private String orderCode;

    /**
     * Each presenter builds its own model, so the callbacks stored in that model only reach this
     * view.
     */
    public RefundDetailPresenter(RefundContract.DetailView view){
        this.view =view;
        model = new RefundDetailModel();
    }

    @Override
    public void loadRefundDetail(String orderCode) {
        this.orderCode =orderCode;
        // Every callback outcome ends with hideLoading; an early return in the model for a missing
        // token runs no callback.
        view.showLoading();
        model.loadRefundDetail(view.getContext(), orderCode, new RefundDetailPresenter$1(this));
    }

    @Override
    public void submitRefundCode(String refundNo) {
        view.showLoading();
        model.loadRefundInfo(view.getContext(), refundNo, new RefundDetailPresenter$2(this));
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public void start() {

    }



}
