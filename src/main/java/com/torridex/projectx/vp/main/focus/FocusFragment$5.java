package com.torridex.projectx.vp.main.focus;

import android.widget.AbsListView;

import com.torridex.projectx.widget.pulltorefresh.loadmore.ListViewHandler;

/**
 * Relays the scroll callbacks from the pull-to-refresh list handler to PinnedHeaderListView's own
 * onScrollStateChanged and onScroll.
 */
class FocusFragment$5 implements ListViewHandler.OnCustomScrollTopListener {
  final FocusFragment this$0;

  FocusFragment$5(final FocusFragment this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    this$0.mRvHomeList.onScrollStateChanged(view, scrollState);
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    this$0.mRvHomeList.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }
}
