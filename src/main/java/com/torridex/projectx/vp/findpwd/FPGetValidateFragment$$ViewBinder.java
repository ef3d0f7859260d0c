/*
 * Butter Knife binder for FPGetValidateFragment. bind finds the phone field, the code widget and
 * the next button in the source, casts each to its field's type, and sends the button's clicks to
 * the fragment's onClick. The InnerUnbinder it returns keeps the button view, so that unbind can
 * detach the listener and drop the fragment's view references.
 */
package com.torridex.projectx.vp.findpwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

/**
 * Binds FPGetValidateFragment fields and the next button's click. findRequiredView throws if an id
 * is missing from the layout.
 */
public class FPGetValidateFragment$$ViewBinder<T extends FPGetValidateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the button view can be recorded in it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error thrown when the lookup or the cast
    // fails.
    target.mPhone = finder.castView(finder.findRequiredView(source, R.id.et_fp_phone, "field 'mPhone'"), R.id.et_fp_phone, "field 'mPhone'");
    target.mValidate = finder.castView(finder.findRequiredView(source, R.id.gv_fp_validate, "field 'mValidate'"), R.id.gv_fp_validate, "field 'mValidate'");
    // The button is looked up once and used both for the field and for the listener.
    view = finder.findRequiredView(source, R.id.bt_fp_next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.bt_fp_next, "field 'mNext'");
    // Saved here because releaseFields nulls mNext and still needs the view to clear its listener.
    unbinder.nextView = view;
    // Debounced, so a quick second click is dropped and the presenter is not asked twice.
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

  protected static class InnerUnbinder<T extends FPGetValidateFragment> implements Unbinder {
    private T target;

    View nextView;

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
      target.mPhone = null;
      target.mValidate = null;
      // The anonymous listener holds target, so it is removed from the view itself.
      nextView.setOnClickListener(null);
      target.mNext = null;
    }
  }
}
