/*
 * Binds ShoppingMallFragment's views from the layout and routes clicks on its two toggles to the
 * fragment's onClick. bind looks up each view by id, assigns the four widget fields, and keeps the
 * two clickable views in the returned unbinder. unbind undoes this once: it nulls the widget
 * fields and removes both click listeners, and a second call throws IllegalStateException.
 */
package com.torridex.projectx.vp.main.shopping;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.torridex.projectx.R;
import com.torridex.projectx.widget.NoScrollViewPager;
import com.torridex.projectx.widget.ShoppingSearchBar;
import com.torridex.projectx.widget.scrollablelayout.ScrollableLayoutForShoppingMall;

public class ShoppingMallFragment$$ViewBinder<T extends ShoppingMallFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from the layout, and castView converts the
    // view to the field's declared type; the string only names the field in that error.
    target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.stl_shopping_tab, "field 'mTabLayout'"), R.id.stl_shopping_tab, "field 'mTabLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.vp_shopping, "field 'mViewPager'"), R.id.vp_shopping, "field 'mViewPager'");
    target.mSearchBar = finder.castView((View) finder.findRequiredView(source, R.id.ssb_shopping, "field 'mSearchBar'"), R.id.ssb_shopping, "field 'mSearchBar'");
    target.mScrollLayout = finder.castView((View) finder.findRequiredView(source, R.id.sl_shopping_scrolllayout, "field 'mScrollLayout'"), R.id.sl_shopping_scrolllayout, "field 'mScrollLayout'");
    unbinder.shoppingCartToggle = (View) finder.findRequiredView(source, R.id.rl_shoppingcart_toggle, "method 'onClick'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so rapid
    // taps do not run onClick twice.
    unbinder.shoppingCartToggle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.shareToggle = (View) finder.findRequiredView(source, R.id.rl_share_toggle, "method 'onClick'");
    unbinder.shareToggle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to return a subclass of InnerUnbinder that releases more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShoppingMallFragment> implements Unbinder {
    private T target;

    View shoppingCartToggle;

    View shareToggle;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    protected void releaseFields(T target) {
      target.mTabLayout = null;
      target.mViewPager = null;
      target.mSearchBar = null;
      target.mScrollLayout = null;
      // Clearing the listeners stops these views from holding a reference to the fragment.
      shoppingCartToggle.setOnClickListener(null);
      shareToggle.setOnClickListener(null);
    }
  }
}
