package com.torridex.projectx.vp.setting.deliveryaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the save button to the fragment's shared onClick, which switches
 * on view id.
 */
class DeliveryEditFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final DeliveryEditFragment$$ViewBinder binder;
    final DeliveryEditFragment target;

    DeliveryEditFragment$$ViewBinder$1(DeliveryEditFragment$$ViewBinder binder, DeliveryEditFragment target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
