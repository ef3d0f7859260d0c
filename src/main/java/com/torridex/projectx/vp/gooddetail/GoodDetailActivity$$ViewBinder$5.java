package com.torridex.projectx.vp.gooddetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the shopping cart row to the activity's shared onClick switch.
 */
class GoodDetailActivity$$ViewBinder$5 extends DebouncingOnClickListener {
  final GoodDetailActivity$$ViewBinder viewBinder;
  final GoodDetailActivity activity;
  GoodDetailActivity$$ViewBinder$5(GoodDetailActivity$$ViewBinder viewBinder, GoodDetailActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }
  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
