package com.torridex.projectx.vp.gooddetail;

import android.support.v4.view.ViewPager;

class GoodDetailFirstFragment$2 implements ViewPager.OnPageChangeListener {
  final GoodDetailFirstFragment fragment;

  GoodDetailFirstFragment$2(GoodDetailFirstFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  /**
   * Keeps the tab in step with the pager. Page 0 selects the first tab and any later page the
   * second, so page 3 selects tab 1.
   */
  @Override public void onPageSelected(int position) {
      if (position == 0) {
          this.fragment.mWinTab.setCurrentTab(0);
      } else {
          this.fragment.mWinTab.setCurrentTab(1);
      }
  }

  @Override public void onPageScrollStateChanged(int state) {
  }
}
