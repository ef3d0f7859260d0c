package com.torridex.projectx.vp.shoppingcart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the empty-cart button. The debouncing base drops rapid repeat clicks before
 * target.onClick runs.
 */
class ShoppingCartActivity$$ViewBinder$1 extends DebouncingOnClickListener {

  final ShoppingCartActivity$$ViewBinder binder;

  final ShoppingCartActivity target;

  ShoppingCartActivity$$ViewBinder$1(
      ShoppingCartActivity$$ViewBinder binder, ShoppingCartActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
