package com.torridex.projectx.vp.refund;

import android.content.Context;

import com.torridex.projectx.entity.RefundDetailEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

/**
 * 退款详情
 */
public interface IRefundDetailModel {

    /**
     * 加载退款详情
     *
     * @param context     text {@link Context}
     * @param refundCode: 退款码
     */
    void loadRefundDetail(Context context, String refundCode, DefaultPresenterCallBack<RefundDetailEntity> refundDetailEntityDefaultPresenterCallBack);

    /**
     * 加载退款信息
     */
    void loadRefundInfo(Context context, String orderCode, DefaultPresenterCallBack orderDetailDataPresenterCallBack);

}
