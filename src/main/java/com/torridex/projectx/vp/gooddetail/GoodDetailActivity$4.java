package com.torridex.projectx.vp.gooddetail;

import android.view.View;

import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;

/**
 * The dialog's left button hides the keyboard using the token of the focused view in the dialog.
 * With nothing focused, it does nothing.
 */
class GoodDetailActivity$4 implements OnBtnLeftClick {
  final GoodDetailActivity activity;
  GoodDetailActivity$4(GoodDetailActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onBtnLeftClick() {
    View currentFocus = activity.editOrderDialog.getCurrentFocus();
    if (currentFocus != null) {
      activity.hideKeyboard(currentFocus.getWindowToken());
    }
  }
}
