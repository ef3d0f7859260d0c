package com.torridex.projectx.vp.gooddetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the select text that forwards to the fragment's onClick. The debouncing base
 * drops a click that follows too closely on another.
 */
class GoodDetailFirstFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final GoodDetailFirstFragment$$ViewBinder binder;

  final GoodDetailFirstFragment target;

  GoodDetailFirstFragment$$ViewBinder$1(GoodDetailFirstFragment$$ViewBinder binder, GoodDetailFirstFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClick(view);
  }
}
