/*
 * Binds an OrderListActivity's tab strip, pager and empty-page stub to its fields by resource id.
 * It returns an unbinder that nulls those fields once. A missing view or a wrong type fails during
 * bind.
 */
package com.torridex.projectx.vp.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.torridex.projectx.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is built first but is only returned if all three lookups succeed.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.stl_order, "field 'mTabLayout'"), R.id.stl_order, "field 'mTabLayout'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.vp_order, "field 'mViewPager'"), R.id.vp_order, "field 'mViewPager'");
    target.mVSEmpty = finder.castView(finder.findRequiredView(source, R.id.vs_order_empty, "field 'mVSEmpty'"), R.id.vs_order_empty, "field 'mVSEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OrderListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target marks a finished unbind, so calling it twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(this.target);
      this.target = null;
    }

    /**
     * Keep this list in step with the assignments in bind when bindings change.
     */
    protected void releaseFields(T target) {
      target.mTabLayout = null;
      target.mViewPager = null;
      target.mVSEmpty = null;
    }
  }
}
