package com.torridex.projectx.vp.order;

import android.content.Intent;
import android.view.View;

import com.torridex.projectx.entity.OrderDeliveryEntity;

import java.util.ArrayList;

import me.iwf.photopicker.ViewPagerActivity;

/**
 * Opens the photo pager at item 0 with a one-entry list holding this delivery's receipt image. The
 * list is built even when that image URL is empty.
 */
class OrderDetailActivity$1 implements View.OnClickListener {
    final OrderDetailActivity activity;

    final OrderDeliveryEntity entity;

    OrderDetailActivity$1(OrderDetailActivity activity, OrderDeliveryEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ViewPagerActivity.class);
        intent.putExtra("current_item", 0);
        ArrayList<String> objects = new ArrayList<String>();
        objects.add(entity.deliveryReceiptImage);
        intent.putStringArrayListExtra("photos", objects);
        activity.startActivity(intent);
    }
}
