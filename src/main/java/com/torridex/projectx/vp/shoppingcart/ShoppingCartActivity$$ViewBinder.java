/*
 * Binds the activity's annotated fields to views found by id in the given source, and routes
 * clicks on the empty-cart button to the activity's onClick. Each required view is looked up and
 * then cast to its field type, and the description string names the field for the Finder's error.
 * bind returns an unbinder that keeps the target and the button, so that unbind can null every
 * field and detach the listener.
 */
package com.torridex.projectx.vp.shoppingcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.commonlibrary.widget.swipemenu.SwipeMenuExpandableListView;
import com.torridex.projectx.R;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView =
        finder.<SwipeMenuExpandableListView>castView(view, R.id.mListView, "field 'mListView'");

    view = finder.findRequiredView(source, R.id.linear_layout_empty, "field 'mEmptyView'");
    target.mEmptyView = view;

    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout =
        finder.<PtrClassicFrameLayout>castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");

    view = finder.findRequiredView(source, R.id.select_all_checkbox, "field 'mSelectedAll'");
    target.mSelectedAll = finder.<ImageView>castView(view, R.id.select_all_checkbox, "field 'mSelectedAll'");

    view = finder.findRequiredView(source, R.id.tvCountMoney, "field 'tvCountMoney'");
    target.tvCountMoney = finder.<TextView>castView(view, R.id.tvCountMoney, "field 'tvCountMoney'");

    view = finder.findRequiredView(source, R.id.btnSettle, "field 'btnSettle'");
    target.btnSettle = finder.<TextView>castView(view, R.id.btnSettle, "field 'btnSettle'");

    view = finder.findRequiredView(source, R.id.rlBottomBar, "field 'rlBottomBar'");
    target.rlBottomBar = finder.<RelativeLayout>castView(view, R.id.rlBottomBar, "field 'rlBottomBar'");

    view = finder.findRequiredView(source, R.id.main, "field 'rootView'");
    target.rootView = finder.<RelativeLayout>castView(view, R.id.main, "field 'rootView'");

    // The button is stored on the unbinder, not on the target, because unbind must later clear its
    // click listener and the target has no field for it.
    view = finder.findRequiredView(source, R.id.tv_order_empty_btn, "method 'onClick'");
    unbinder.emptyButton = view;
    view.setOnClickListener(new EmptyButtonClickListener(this, target));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShoppingCartActivity> implements Unbinder {
    private T target;

    View emptyButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws; each binding can be
      // released only once.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mListView = null;
      target.mEmptyView = null;
      target.mRefreshLayout = null;
      target.mSelectedAll = null;
      target.tvCountMoney = null;
      target.btnSettle = null;
      target.rlBottomBar = null;
      target.rootView = null;
      // emptyButton is set in every bind before this unbinder is returned, so it is present here.
      // Clearing the listener also drops the listener's reference to the activity.
      emptyButton.setOnClickListener(null);
    }
  }

  /**
   * DebouncingOnClickListener filters rapid repeat clicks and calls doClick. doClick forwards the
   * clicked view to the activity's onClick, whose switch then sees the empty-button id.
   */
  static class EmptyButtonClickListener extends DebouncingOnClickListener {

    final ShoppingCartActivity$$ViewBinder binder;

    final ShoppingCartActivity target;

    EmptyButtonClickListener(
        ShoppingCartActivity$$ViewBinder binder, ShoppingCartActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }
}
