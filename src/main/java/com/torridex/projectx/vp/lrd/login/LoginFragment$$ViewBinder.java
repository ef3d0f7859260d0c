/*
 * Binds LoginFragment's view fields to the views found in a source by id, and sends clicks on five
 * of those views to the fragment's single onClick. bind looks up each view as required and casts
 * it into the matching field. For each clickable view it also keeps the found view in the returned
 * InnerUnbinder and attaches a debouncing click listener. The unbinder is meant to be called once,
 * after bind: it detaches those listeners through the stored views and nulls the fragment's
 * fields.
 */
package com.torridex.projectx.vp.lrd.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply its own InnerUnbinder. Each
    // clickable view is stored in the unbinder so its listener can still be detached after the
    // target's fields are nulled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if no view with the id exists under source, and the quoted
    // description names the field in that error. castView then converts the view to the field's
    // declared type.
    target.mETLoginPhone = finder.castView(finder.findRequiredView(source, R.id.et_login_phone, "field 'mETLoginPhone'"), R.id.et_login_phone, "field 'mETLoginPhone'");
    target.mETLoginPwd = finder.castView(finder.findRequiredView(source, R.id.et_login_pwd, "field 'mETLoginPwd'"), R.id.et_login_pwd, "field 'mETLoginPwd'");
    // The shared view variable is reused for each clickable view: the view is found once, cast
    // into its field, remembered in the unbinder, and given its listener.
    view = finder.findRequiredView(source, R.id.tv_login_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = finder.castView(view, R.id.tv_login_login, "field 'mLogin'");
    unbinder.loginButtonView = view;
    // Butterknife's debouncing listener drops clicks that follow an accepted click too quickly, so
    // a burst of taps reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_fragment_login_more, "field 'mCbButton' and method 'onClick'");
    target.mCbButton = finder.castView(view, R.id.cb_fragment_login_more, "field 'mCbButton'");
    unbinder.moreCheckView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShowPhone = finder.castView(finder.findRequiredView(source, R.id.lv_fragment_login_showPhone, "field 'mShowPhone'"), R.id.lv_fragment_login_showPhone, "field 'mShowPhone'");
    target.mLoginPhoneParent = finder.castView(finder.findRequiredView(source, R.id.et_login_phone_parent_parent, "field 'mLoginPhoneParent'"), R.id.et_login_phone_parent_parent, "field 'mLoginPhoneParent'");
    target.mParent = finder.castView(finder.findRequiredView(source, R.id.rl_login_parent, "field 'mParent'"), R.id.rl_login_parent, "field 'mParent'");
    target.mLoginAnimate = finder.castView(finder.findRequiredView(source, R.id.rl_login_animate, "field 'mLoginAnimate'"), R.id.rl_login_animate, "field 'mLoginAnimate'");
    target.mIvLogo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'"), R.id.iv_logo, "field 'mIvLogo'");
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.rl_login_title_bar, "field 'mTitleBar'"), R.id.rl_login_title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rl_login_title_bar_left, "field 'mTitleBarLeft' and method 'onClick'");
    target.mTitleBarLeft = finder.castView(view, R.id.rl_login_title_bar_left, "field 'mTitleBarLeft'");
    unbinder.titleBarLeftView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleBarCenter = finder.castView(finder.findRequiredView(source, R.id.tv_login_title_bar_title, "field 'mTitleBarCenter'"), R.id.tv_login_title_bar_title, "field 'mTitleBarCenter'");
    target.mContentFrame = finder.castView(finder.findRequiredView(source, R.id.ll_login_content_frame, "field 'mContentFrame'"), R.id.ll_login_content_frame, "field 'mContentFrame'");
    // The find-password and register views have no fields, so the unbinder's reference is the only
    // handle kept for detaching their listeners.
    view = finder.findRequiredView(source, R.id.tv_login_findpwd, "method 'onClick'");
    unbinder.findPwdView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
    unbinder.registerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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

  /**
   * Holds the bound target until unbind, plus every view that received a click listener in bind.
   */
  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    View loginButtonView;

    View moreCheckView;

    View titleBarLeftView;

    View findPwdView;

    View registerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind throws instead of
      // touching released views.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the views stored at bind time rather than through target
     * fields. The find-password and register views only lose their listeners because the fragment
     * holds no field for them.
     */
    protected void releaseFields(T target) {
      target.mETLoginPhone = null;
      target.mETLoginPwd = null;
      loginButtonView.setOnClickListener(null);
      target.mLogin = null;
      moreCheckView.setOnClickListener(null);
      target.mCbButton = null;
      target.mShowPhone = null;
      target.mLoginPhoneParent = null;
      target.mParent = null;
      target.mLoginAnimate = null;
      target.mIvLogo = null;
      target.mTitleBar = null;
      titleBarLeftView.setOnClickListener(null);
      target.mTitleBarLeft = null;
      target.mTitleBarCenter = null;
      target.mContentFrame = null;
      findPwdView.setOnClickListener(null);
      registerView.setOnClickListener(null);
    }
  }
}
