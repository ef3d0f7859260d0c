package com.torridex.projectx.vp.main.focus;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks to the fragment's onClick; rapid repeat clicks are dropped.
 */
class FocusFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final FocusFragment$$ViewBinder this$0;

final FocusFragment val$target;

  FocusFragment$$ViewBinder$1(FocusFragment$$ViewBinder this$0, FocusFragment val$target) {
    this.this$0 = this$0;
    this.val$target = val$target;
  }

  @Override
  public void doClick(View view) {
      val$target.onClick(view);
  }
}
