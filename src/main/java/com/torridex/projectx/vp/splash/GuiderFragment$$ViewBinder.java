/*
 * Binds GuiderFragment's fields to views looked up by id from a source. It also routes clicks on
 * both buttons to the fragment's onClick. bind returns an InnerUnbinder that keeps the target and
 * both button views. Calling unbind nulls those fields and removes the listeners, and it may be
 * called only once.
 */
package com.torridex.projectx.vp.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

import me.iwf.photopicker.widget.CircleIndicator2;

public class GuiderFragment$$ViewBinder<T extends GuiderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent, and castView fails when the view is not the
    // field's type. The quoted text names the field in the error.
    target.indicator = finder.castView((View) finder.findRequiredView(source, R.id.splash_indicator, "field 'indicator'"), R.id.splash_indicator, "field 'indicator'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_splash_pager, "field 'mViewPager'"), R.id.view_splash_pager, "field 'mViewPager'");
    View view;
    // The description names both the field and the method because this one view fills mRegister
    // and also receives the click handler.
    view = (View) finder.findRequiredView(source, R.id.bt_splash_register, "field 'mRegister' and method 'onClick'");
    target.mRegister = finder.castView(view, R.id.bt_splash_register, "field 'mRegister'");
    // The view is kept apart from target.mRegister so unbind can still remove its listener.
    unbinder.registerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClick runs once for a quick double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_splash_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = finder.castView(view, R.id.bt_splash_login, "field 'mLogin'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuiderFragment> implements Unbinder {
    private T target;

    View registerView;

    View loginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.indicator = null;
      target.mViewPager = null;
      // The listener is removed through the saved view, so the button no longer points back into
      // the fragment.
      registerView.setOnClickListener(null);
      target.mRegister = null;
      loginView.setOnClickListener(null);
      target.mLogin = null;
    }
  }
}
