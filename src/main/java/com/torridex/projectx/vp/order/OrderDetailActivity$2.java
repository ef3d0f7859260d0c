package com.torridex.projectx.vp.order;

import android.view.View;

import com.torridex.projectx.entity.OrderDeliveryEntity;
import com.torridex.projectx.utils.ActivityUtils;

/**
 * Opens express tracking with this delivery's logisticCode, logisticName and logisticTrackNo, in
 * that order.
 */
class OrderDetailActivity$2 implements View.OnClickListener {
    final OrderDetailActivity activity;

    final OrderDeliveryEntity entity;

    OrderDetailActivity$2(OrderDetailActivity activity, OrderDeliveryEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.openExpressQuery(activity, entity.logisticCode, entity.logisticName, entity.logisticTrackNo);
    }
}
