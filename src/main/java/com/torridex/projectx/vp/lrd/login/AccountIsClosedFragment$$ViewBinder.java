/*
 * Binds the closed-account screen's customer service text and exit button, and routes exit-button
 * clicks to the target's onClick through a debouncing listener. The unbinder keeps the button as
 * rootView so that unbind can detach the listener before it clears both fields. unbind works once,
 * then throws IllegalStateException.
 */
package com.torridex.projectx.vp.lrd.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class AccountIsClosedFragment$$ViewBinder<T extends AccountIsClosedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    target.mCustomerService = finder.castView(finder.findRequiredView(source, R.id.tv_account_close_customer_service, "field 'mCustomerService'"), R.id.tv_account_close_customer_service, "field 'mCustomerService'");
    View view;
    view = finder.findRequiredView(source, R.id.bt_account_close_exit, "field 'mExit' and method 'onClick'");
    target.mExit = finder.castView(view, R.id.bt_account_close_exit, "field 'mExit'");
    // rootView holds the exit button, not the layout root; releaseFields needs it to remove the
    // click listener.
    unbinder.rootView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap leads to
    // one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Simple unbinder that just nulls-out all views in the target.
   */
  protected static class InnerUnbinder<T extends AccountIsClosedFragment> implements Unbinder {
    private T target;

    View rootView;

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
      target.mCustomerService = null;

      // Removing the listener before nulling fields keeps a late click from calling onClick on a
      // target whose views are gone.
      rootView.setOnClickListener(null);
      target.mExit = null;
    }
  }
}
