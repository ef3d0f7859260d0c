package com.torridex.projectx.vp.main.focus;

import android.view.MotionEvent;
import android.view.View;

/**
 * Installed on the inflated load-error view in showLoadError.
 */
class FocusFragment$9 implements View.OnTouchListener {
  final FocusFragment this$0;

  FocusFragment$9(final FocusFragment this$0) {
    this.this$0 = this$0;
  }

  // Consumes touches so they don't reach the views below the error layer.
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
