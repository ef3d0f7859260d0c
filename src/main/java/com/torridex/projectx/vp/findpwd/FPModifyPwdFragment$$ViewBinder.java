/*
 * Butter Knife binder for FPModifyPwdFragment. bind finds the two password fields and the commit
 * button in the source, casts them to their fields' types, and sends commit clicks to the
 * fragment's onClick. The InnerUnbinder it returns holds the commit view, so that unbind can
 * detach the listener and drop the three view references from the fragment.
 */
package com.torridex.projectx.vp.findpwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

/**
 * Binds FPModifyPwdFragment fields and the commit button's click. findRequiredView throws if an id
 * is missing from the layout.
 */
public class FPModifyPwdFragment$$ViewBinder<T extends FPModifyPwdFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup, so the commit view can be stored in it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error thrown when the lookup or the cast
    // fails.
    target.mPwd = finder.castView(finder.findRequiredView(source, R.id.et_fp_pwd, "field 'mPwd'"), R.id.et_fp_pwd, "field 'mPwd'");
    target.mPwdAgain = finder.castView(finder.findRequiredView(source, R.id.et_fp_pwd_again, "field 'mPwdAgain'"), R.id.et_fp_pwd_again, "field 'mPwdAgain'");
    // The button is looked up once and used both for the field and for the listener.
    view = finder.findRequiredView(source, R.id.bt_fp_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.castView(view, R.id.bt_fp_commit, "field 'mCommit'");
    // Saved here because releaseFields nulls mCommit and still needs the view to clear its
    // listener.
    unbinder.commitView = view;
    // Debounced, so a quick second tap on commit is dropped and the presenter is not asked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Returns the unbinder that bind fills; a subclass binder can override it to supply its own
   * type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FPModifyPwdFragment> implements Unbinder {
    private T target;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      target.mPwd = null;
      target.mPwdAgain = null;
      // The anonymous listener holds target, so it is removed from the view before the field is
      // nulled.
      commitView.setOnClickListener(null);
      target.mCommit = null;
    }
  }
}
