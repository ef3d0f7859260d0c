package com.torridex.projectx.vp.main.focus;

import android.view.View;

import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.vp.main.home.CommentActivity;

/**
 * Dispatches clicks on a list item's child views by id. The header opens the author's zone,
 * comments opens CommentActivity, and share goes to the presenter. Other ids are ignored.
 */
class FocusFragment$4 implements OnItemClickListener<Notes> {
  final FocusFragment this$0;

  FocusFragment$4(final FocusFragment this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onItemClick(View v, final int position, final Notes notes) {
    switch (v.getId()) {
      case R.id.item_home_header_parent:
        ActivityUtils.openZone(this$0.getActivity(), notes.userId);
        break;
      case R.id.item_home_user_comments:
        ActivityUtils.startActivityWithBuilder(this$0.getActivity(), CommentActivity.class, new FocusFragment$4$1(this, notes, position));
        break;
      case R.id.item_home_user_share:
        this$0.presenter.updateNoteCount(position, 3, notes.id);
        break;
    }
  }
}
