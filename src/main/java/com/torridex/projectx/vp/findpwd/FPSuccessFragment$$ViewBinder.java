/*
 * Binds FPSuccessFragment's login button with ButterKnife: bind looks up the required view, stores
 * it in mFpLogin, and routes clicks to the fragment's onClick through a debouncing listener. The
 * returned unbinder keeps that same view and, on unbind, clears both the listener and the field.
 */
package com.torridex.projectx.vp.findpwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class FPSuccessFragment$$ViewBinder<T extends FPSuccessFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_fp_login, "field 'mFpLogin' and method 'onClick'");
    target.mFpLogin = finder.castView(view, R.id.tv_fp_login, "field 'mFpLogin'");
    // Kept on the unbinder so the click listener can be removed from this exact view on unbind.
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FPSuccessFragment> implements Unbinder {
    private T target;

    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseTarget(target);
      this.target = null;
    }

    protected void releaseTarget(T target) {
      clickView.setOnClickListener(null);
      target.mFpLogin = null;
    }
  }
}
