/*
 * Butter Knife binder for GoodDetailSecondFragment. bind looks up the tab strip and the pager in
 * the source view and casts them into the fragment's mTab and mViewPager. It returns an unbinder
 * that later clears both fields and can be used once.
 */
package com.torridex.projectx.vp.gooddetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class GoodDetailSecondFragment$$ViewBinder<T extends GoodDetailSecondFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks this id; the quoted field name goes into that
    // error message.
    view = finder.findRequiredView(source, R.id.stl_detail_second_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.stl_detail_second_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.vp_detail_second, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_detail_second, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodDetailSecondFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mTab = null;
      target.mViewPager = null;
    }
  }
}
