package com.torridex.projectx.vp.gooddetail;

import com.torridex.projectx.utils.KeyBoardUtils;

/**
 * Keeps the dialog dividers in step with the soft keyboard: hidden while the keyboard covers an
 * open dialog, shown again when it hides.
 */
class GoodDetailActivity$1 implements KeyBoardUtils.OnResultCallBack {
  final GoodDetailActivity activity;
  GoodDetailActivity$1(GoodDetailActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onKeyBoardHidden() {
    // Dividers are restored on hide even if the dialog is not showing.
    if (activity.editOrderDialog != null) {
      activity.editOrderDialog.setDividersHidden(false);
    }
  }
  @Override
  public void onKeyBoardShown(int keyBoardHeight) {
    if (activity.editOrderDialog != null && activity.editOrderDialog.isShowing()) {
      activity.editOrderDialog.setDividersHidden(true);
    }
  }
}
