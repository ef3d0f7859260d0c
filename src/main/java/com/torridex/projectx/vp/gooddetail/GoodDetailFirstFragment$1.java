package com.torridex.projectx.vp.gooddetail;

import com.flyco.tablayout.listener.OnTabSelectListener;

class GoodDetailFirstFragment$1 implements OnTabSelectListener {
  final GoodDetailFirstFragment fragment;

  GoodDetailFirstFragment$1(GoodDetailFirstFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The tab index maps straight to the pager page, so tab 1 always goes to the second image,
   * however many reference images there are.
   */
  @Override public void onTabSelect(int position) {
      this.fragment.mViewPager.setCurrentItem(position);
  }

  @Override public void onTabReselect(int position) {
  }
}
