package com.torridex.projectx.vp.main.focus;

import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.widget.PinnedHeaderListView.PinnedHeaderListView;

class FocusFragment$6 implements PinnedHeaderListView.OnFloatTitleClickListener {
  final FocusFragment this$0;

  FocusFragment$6(final FocusFragment this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onTitleClick(int position) {
    // position indexes notes directly. The check covers a null entry, not an index out of range.
    if (this$0.notes.get(position) != null) {
        ActivityUtils.openZone(this$0.getActivity(), this$0.notes.get(position).userId);
    }
  }

  @Override
  public void onTitleRightClick(int position) {
  }
}
