package com.torridex.projectx.vp.order;

import android.content.Context;
import android.view.View;

import com.torridex.projectx.entity.OrderGoodsEntity;
import com.torridex.projectx.utils.ActivityUtils;

/**
 * Opens goods detail for this item's goodsNo. The casts choose the overload taking a Context and a
 * String, with null as the last argument.
 */
class OrderDetailActivity$3 implements View.OnClickListener {
    final OrderDetailActivity activity;

    final OrderGoodsEntity good;

    OrderDetailActivity$3(OrderDetailActivity activity, OrderGoodsEntity good) {
        this.activity = activity;
        this.good = good;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.openGoodDetail((Context) activity, good.goodsNo, (String) null);
    }
}
