package com.torridex.projectx.vp.refund;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a modify-button click to the fragment's onClick; the debouncing base drops a click posted
 * before the previous one was handled.
 */
class RefundDetailFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final RefundDetailFragment$$ViewBinder binder;
  final RefundDetailFragment target;

  RefundDetailFragment$$ViewBinder$2(RefundDetailFragment$$ViewBinder binder, RefundDetailFragment target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    target.onClick(view);
  }
}
