package com.torridex.projectx.vp.main.focus;

class FocusFragment$7 implements Runnable {
  final FocusFragment this$0;

  FocusFragment$7(final FocusFragment this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void run() {
    this$0.mRvHomeList.smoothScrollToPosition(this$0.scrollPosition);
    // Resetting to -1 makes the scroll run once per stored target.
    this$0.scrollPosition = -1;
  }
}
