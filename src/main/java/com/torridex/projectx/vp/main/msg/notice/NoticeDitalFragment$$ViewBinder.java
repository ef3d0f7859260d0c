/*
 * Binds the notice detail fragment's title, time, content and icon views by id with ButterKnife,
 * and returns an unbinder that nulls them. Each lookup requires the id to be in the fragment's
 * layout, and the cast fails if the view's type does not match the field.
 */
package com.torridex.projectx.vp.main.msg.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class NoticeDitalFragment$$ViewBinder<T extends NoticeDitalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that it already holds the target when the fields are set; subclasses may
    // supply another one through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_general_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_general_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
    // The icon shares its id with the list row's icon, but it is looked up in this fragment's own
    // layout.
    view = finder.findRequiredView(source, R.id.iv_notice_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.iv_notice_icon, "field 'mIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NoticeDitalFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings can be cleared only once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mTitle = null;
      target.mTime = null;
      target.mContent = null;
      target.mIcon = null;
    }
  }
}
