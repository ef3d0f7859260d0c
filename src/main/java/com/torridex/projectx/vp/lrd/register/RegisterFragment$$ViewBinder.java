/*
 * Butter Knife binder for RegisterFragment. bind fills the phone, password, code, agreement and
 * register fields from the source view. Clicks on register, back and the login link all go to the
 * fragment's one onClick, which receives the clicked view. InnerUnbinder keeps the three clickable
 * views so that unbind can drop their listeners. It also nulls the five fields, while back and
 * login have no field to clear.
 */
package com.torridex.projectx.vp.lrd.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

/**
 * Binds RegisterFragment fields and click handlers by view id. findRequiredView throws if an id is
 * missing from the layout.
 */
public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mPhone = finder.castView(finder.findRequiredView(source, R.id.et_register_phone, "field 'mPhone'"), R.id.et_register_phone, "field 'mPhone'");
    target.mPassword = finder.castView(finder.findRequiredView(source, R.id.et_register_pwd, "field 'mPassword'"), R.id.et_register_pwd, "field 'mPassword'");
    target.mValidate = finder.castView(finder.findRequiredView(source, R.id.gv_register_validate, "field 'mValidate'"), R.id.gv_register_validate, "field 'mValidate'");
    // If any lookup or cast throws, bind stops there and returns no unbinder, and the fields set
    // before it stay set.
    target.mAgree = finder.castView(finder.findRequiredView(source, R.id.cb_register_agree, "field 'mAgree'"), R.id.cb_register_agree, "field 'mAgree'");
    view = finder.findRequiredView(source, R.id.bt_register_register, "field 'mRegister' and method 'onClick'");
    target.mRegister = finder.castView(view, R.id.bt_register_register, "field 'mRegister'");
    unbinder.registerView = view;
    // Each of the three handlers passes only the clicked view, so onClick has to tell them apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and "to login" are bound for clicks only. The fragment has no field for them.
    view = finder.findRequiredView(source, R.id.iv_register_back, "method 'onClick'");
    // Stored only so that unbind can clear its listener.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_login, "method 'onClick'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterFragment> implements Unbinder {
    private T target;

    View registerView;

    View backView;

    View loginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are released before target is nulled, because releaseFields works on target.
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      target.mPhone = null;
      target.mPassword = null;
      target.mValidate = null;
      target.mAgree = null;
      // Listeners are removed through the stored views: back and login have no fields, and
      // mRegister is nulled right after this line.
      registerView.setOnClickListener(null);
      target.mRegister = null;
      backView.setOnClickListener(null);
      loginView.setOnClickListener(null);
    }
  }
}
