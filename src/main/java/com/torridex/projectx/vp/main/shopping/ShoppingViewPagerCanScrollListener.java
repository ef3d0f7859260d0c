/*
 * Reports whether the pager's horizontal swipe is blocked by asking the attached SMWebViewFragment
 * whether it can scroll horizontally, so setFragment must be called before isScrollBlocked.
 */
package com.torridex.projectx.vp.main.shopping;

import com.torridex.projectx.vp.main.SMWebViewFragment;
import com.torridex.projectx.widget.NoScrollViewPager;

public class ShoppingViewPagerCanScrollListener implements NoScrollViewPager.ViewCanScrollListener {
    private SMWebViewFragment fragment;

    @Override
    public boolean isScrollBlocked() {
        return fragment.canScrollHorizontally();
    }

    public void setFragment(SMWebViewFragment fragment) {
        this.fragment = fragment;
    }
}
