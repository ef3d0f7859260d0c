package com.torridex.projectx.vp.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a debounced click on the red button to the activity's onClick, which tells the buttons
 * apart by view id.
 */
class OrderDetailActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final OrderDetailActivity$$ViewBinder binder;

  final OrderDetailActivity target;

  OrderDetailActivity$$ViewBinder$1(OrderDetailActivity$$ViewBinder binder, OrderDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
