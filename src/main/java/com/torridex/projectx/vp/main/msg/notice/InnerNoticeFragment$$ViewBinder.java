/*
 * Connects the notice list fragment to its pull-to-refresh frame and the RecyclerView inside it,
 * with one lookup and one cast per field. The returned unbinder nulls both fields, and calling
 * unbind twice throws.
 */
package com.torridex.projectx.vp.main.msg.notice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;

public class InnerNoticeFragment$$ViewBinder<T extends InnerNoticeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both ids must exist in the fragment's layout; if one is missing, findRequiredView fails and
    // names the field.
    view = finder.findRequiredView(source, R.id.base_reflashlayout_ptrlayout, "field 'mReflashLayout'");
    target.mReflashLayout = finder.castView(view, R.id.base_reflashlayout_ptrlayout, "field 'mReflashLayout'");
    view = finder.findRequiredView(source, R.id.rv_basereflash_container, "field 'mRecyView'");
    target.mRecyView = finder.castView(view, R.id.rv_basereflash_container, "field 'mRecyView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InnerNoticeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is dropped, so after unbind the fragment no longer
      // holds the views.
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mReflashLayout = null;
      target.mRecyView = null;
    }
  }
}
