/*
 * Finds the fragment's four views in a layout source by resource id, stores them in the fragment's
 * fields, and sends debounced clicks on the combine-pay view to the fragment's onClick. bind
 * returns an InnerUnbinder that holds the fragment and the clickable view. A later unbind nulls
 * those fields and removes the click listener. A second unbind throws, so each bind allows exactly
 * one unbind.
 */
package com.torridex.projectx.vp.order;

import android.view.View;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.lv_order_list, "field 'mListView'"), R.id.lv_order_list, "field 'mListView'");
    target.mVSEmptyView = finder.castView(finder.findRequiredView(source, R.id.vs_order_list_empty, "field 'mVSEmptyView'"), R.id.vs_order_list_empty, "field 'mVSEmptyView'");
    // The view is kept in a local because the field, the click listener and the unbinder all use
    // it, and unbindFields needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.tv_order_list_combine_pay, "field 'mCombinePay' and method 'onClick'");
    target.mCombinePay = finder.castView(view, R.id.tv_order_list_combine_pay, "field 'mCombinePay'");
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ptrClassicFrameLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout_order_list, "field 'ptrClassicFrameLayout'"), R.id.refresh_layout_order_list, "field 'ptrClassicFrameLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.torridex.projectx.vp.order.OrderListFragment> implements Unbinder {
    private T target;

    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run. Clearing target after unbindFields is what
      // makes a repeated call fail.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mListView = null;
      target.mVSEmptyView = null;
      clickView.setOnClickListener(null);
      target.mCombinePay = null;
      target.ptrClassicFrameLayout = null;
    }
  }
}
