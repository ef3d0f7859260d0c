package com.torridex.projectx.vp.main.focus;

import com.torridex.projectx.widget.scrollablelayout.ScrollableLayoutForShoppingMall;

class FocusFragment$1 implements ScrollableLayoutForShoppingMall.OnScrollListener {
  final FocusFragment this$0;

  FocusFragment$1(final FocusFragment this$0) {
    this.this$0 = this$0;
  }

  // Scales and fades the title center with the scroll distance, capped at 1.
  @Override
  public void onScroll(int oldY, int newY) {
    float alpha = (float) (newY - oldY);
    // Example: a delta of 40 gives 0.4, and a delta of 100 or more is capped at 1.
    float a = alpha * 0.01F;
    a = a > 1.0F ? 1.0F : a;
    this$0.mTitleBar_center.setScaleX(a);
    this$0.mTitleBar_center.setScaleY(a);
    this$0.mTitleBar_center.setAlpha(a);
  }
}
