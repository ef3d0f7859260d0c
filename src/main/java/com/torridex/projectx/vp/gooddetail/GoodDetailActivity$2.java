package com.torridex.projectx.vp.gooddetail;

import com.torridex.projectx.widget.vertical.VerticalSlide;

/**
 * Sliding to the second page asks the presenter to load its content.
 */
class GoodDetailActivity$2 implements VerticalSlide.OnShowNextPageListener {
  final GoodDetailActivity activity;
  GoodDetailActivity$2(GoodDetailActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onShowNextPage() {
    activity.presenter.loadNextPage();
  }
}
