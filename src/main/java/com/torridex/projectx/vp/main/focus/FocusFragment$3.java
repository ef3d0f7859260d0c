package com.torridex.projectx.vp.main.focus;

import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;

/**
 * Load-more passes the same arguments that initData gives refreshNotes.
 */
class FocusFragment$3 implements PtrFrameLayout.LoadMoreHandler {
  final FocusFragment this$0;

  FocusFragment$3(final FocusFragment this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onLoadMore() {
    this$0.presenter.loadMoreNotes(1, -1, -1);
  }
}
