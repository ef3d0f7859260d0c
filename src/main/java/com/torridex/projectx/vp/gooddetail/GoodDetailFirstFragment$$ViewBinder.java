/*
 * Binds the views of the good-detail fragment's layout to its fields and routes the select
 * button's click back to the fragment. bind looks up each required view by resource id in the
 * source, casts it to the field's type and assigns it. It keeps the select view in the unbinder so
 * that view's listener can be removed later. The returned unbinder nulls every bound field and
 * clears that listener. It can run only once, because it drops its target afterwards.
 */
package com.torridex.projectx.vp.gooddetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.torridex.projectx.R;

public class GoodDetailFirstFragment$$ViewBinder<T extends GoodDetailFirstFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, so every listed view must exist
   * in the inflated layout. The quoted strings only label that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.mViewPager = finder.castView(finder.<View>findRequiredView(source, R.id.vp_good_detail, "field 'mViewPager'"), R.id.vp_good_detail, "field 'mViewPager'");
    target.mWinTab = finder.castView(finder.<View>findRequiredView(source, R.id.stl_detail_window_tab, "field 'mWinTab'"), R.id.stl_detail_window_tab, "field 'mWinTab'");
    target.mGoodName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_detail_good_name, "field 'mGoodName'"), R.id.tv_detail_good_name, "field 'mGoodName'");
    target.mGoodPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_detail_good_price, "field 'mGoodPrice'"), R.id.tv_detail_good_price, "field 'mGoodPrice'");
    target.llDetailPrice = finder.castView(finder.<View>findRequiredView(source, R.id.ll_detail_price, "field 'llDetailPrice'"), R.id.ll_detail_price, "field 'llDetailPrice'");
    // The divider is stored as a plain View, so it needs no cast.
    target.vDetailDivider = finder.<View>findRequiredView(source, R.id.v_detail_divider, "field 'vDetailDivider'");
    target.mIntro = finder.castView(finder.<View>findRequiredView(source, R.id.tv_detail_intro, "field 'mIntro'"), R.id.tv_detail_intro, "field 'mIntro'");
    View view;
    view = finder.<View>findRequiredView(source, R.id.tv_detail_select, "field 'mSelect' and method 'onClick'");
    target.mSelect = finder.castView(view, R.id.tv_detail_select, "field 'mSelect'");
    // clearFields uses this reference to remove the listener, so it does not depend on
    // target.mSelect, which it nulls in the same pass.
    unbinder.selectView = view;
    view.setOnClickListener(new SelectClickListener(this, target));
    target.mObjective = finder.castView(finder.<View>findRequiredView(source, R.id.tv_switch_objective, "field 'mObjective'"), R.id.tv_switch_objective, "field 'mObjective'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GoodDetailFirstFragment> implements Unbinder {
    private T target;

    View selectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled by the first call, so a second unbind throws instead of clearing fields
      // that are already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mViewPager = null;
      target.mWinTab = null;
      target.mGoodName = null;
      target.mGoodPrice = null;
      target.llDetailPrice = null;
      target.vDetailDivider = null;
      target.mIntro = null;
      selectView.setOnClickListener(null);
      target.mSelect = null;
      target.mObjective = null;
    }
  }

  /**
   * Clicks pass through the debouncing base class, then go to the fragment's onClick, which
   * switches on the view id.
   */
  static class SelectClickListener extends DebouncingOnClickListener {
    final GoodDetailFirstFragment$$ViewBinder binder;

    final GoodDetailFirstFragment target;

    SelectClickListener(GoodDetailFirstFragment$$ViewBinder binder, GoodDetailFirstFragment target) {
      this.binder = binder;
      this.target = target;
    }

    @Override public void doClick(View view) {
      target.onClick(view);
    }
  }
}
