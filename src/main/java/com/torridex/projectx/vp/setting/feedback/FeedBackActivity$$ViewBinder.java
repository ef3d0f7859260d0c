/*
 * Binds FeedBackActivity's content field and submit button, and routes the button's clicks through
 * a DebouncingOnClickListener to onClick. The returned InnerUnbinder keeps the button so unbind
 * can detach the listener and clear both fields, once only.
 */
package com.torridex.projectx.vp.setting.feedback;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

/**
 * Binds FeedBackActivity fields and the submit button's click. findRequiredView throws if an id is
 * missing from the layout.
 */
public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mContent = finder.castView(finder.findRequiredView(source, R.id.et_feedback_content, "field 'mContent'"), R.id.et_feedback_content, "field 'mContent'");
    // One lookup serves both the field and the click handler, since the button is both.
    view = finder.findRequiredView(source, R.id.bt_feedback_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = finder.castView(view, R.id.bt_feedback_submit, "field 'mSubmit'");
    // Stored so releaseFields can remove the listener, which references target.
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overridable so a subclass binder can return its own unbinder.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    private T target;

    View submitView;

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
      target.mContent = null;
      // The listener is removed through submitView, which still holds the button after the fields
      // are cleared.
      submitView.setOnClickListener(null);
      target.mSubmit = null;
    }
  }
}
