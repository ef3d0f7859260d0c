/*
 * A single callback that hands a ready RefundContract.Presenter to its listener.
 */
package com.torridex.projectx.vp.refund;

/**
 * 退款主页面与子页面之间的数据传递
 */
public interface IRefundTransListener {
    void onPresenterReady(RefundContract.Presenter thisPresenter);
}
