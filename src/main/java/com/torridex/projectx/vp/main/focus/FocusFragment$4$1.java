package com.torridex.projectx.vp.main.focus;

import android.content.Intent;

import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.utils.ActivityUtils;

/**
 * Fills the CommentActivity intent with the note id and the clicked position. The "Scollposition"
 * key must match the reading side as spelled.
 */
class FocusFragment$4$1 implements ActivityUtils.IBuilder {
  final FocusFragment$4 this$1;

  final Notes val$notes;

  final int val$position;

  FocusFragment$4$1(final FocusFragment$4 this$1, final Notes val$notes, final int val$position) {
    this.this$1 = this$1;
    this.val$notes = val$notes;
    this.val$position = val$position;
  }

  @Override
  public void apply(final Intent intent) {
    intent.putExtra("note_id", val$notes.id);
    intent.putExtra("Scollposition", val$position);
  }
}
