/*
 * Binds the activity's fragment container view from its layout and returns an unbinder that later
 * clears that field. bind looks the view up by id and casts it to the field's type. The unbinder
 * works once: a second unbind call finds its target already cleared and throws
 * IllegalStateException.
 */
package com.torridex.projectx.vp.lrd;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class LRDActivity$$ViewBinder<T extends LRDActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error.
    target.mFragmentContainer = finder.castView(finder.findRequiredView(source, R.id.fl_fragment_container, "field 'mFragmentContainer'"), R.id.fl_fragment_container, "field 'mFragmentContainer'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Simple unbinder that just nulls-out all views in the target.
   */
  protected static class InnerUnbinder<T extends LRDActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    protected void releaseFields(T target) {
      target.mFragmentContainer = null;
    }
  }
}
