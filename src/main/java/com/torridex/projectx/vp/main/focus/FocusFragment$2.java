package com.torridex.projectx.vp.main.focus;

import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;

/**
 * Pull-to-refresh reloads with the initial-load arguments. Results arrive through showNotes.
 */
class FocusFragment$2 extends PtrDefaultHandler {
  final FocusFragment this$0;

  FocusFragment$2(final FocusFragment this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    this$0.presenter.refreshNotes(1, -1,-1);
  }
}
