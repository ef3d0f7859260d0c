/*
 * Binds the views of one notice row to the holder's fields with ButterKnife, and returns an
 * unbinder that clears them again. bind looks up each required id in the source view and casts it
 * to the field's type. unbind then nulls the same six fields and may be called only once.
 */
package com.torridex.projectx.vp.main.msg.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class InnerNoticeAdapter$InnerHolder$$ViewBinder<T extends InnerNoticeAdapter.InnerHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that it holds the target; a subclass can override
    // createUnbinder to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field in its message, if the id is absent from the
    // row layout.
    view = finder.findRequiredView(source, R.id.iv_notice_icon, "field 'mNoticeIcon'");
    target.mNoticeIcon = finder.castView(view, R.id.iv_notice_icon, "field 'mNoticeIcon'");
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'mRedPoint'");
    target.mRedPoint = finder.castView(view, R.id.iv_red_point, "field 'mRedPoint'");
    view = finder.findRequiredView(source, R.id.tv_notice_title, "field 'mNoticeTitle'");
    target.mNoticeTitle = finder.castView(view, R.id.tv_notice_title, "field 'mNoticeTitle'");
    view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'mNoticeContent'");
    target.mNoticeContent = finder.castView(view, R.id.tv_notice_content, "field 'mNoticeContent'");
    view = finder.findRequiredView(source, R.id.tv_notice_time, "field 'mNoticeTime'");
    target.mNoticeTime = finder.castView(view, R.id.tv_notice_time, "field 'mNoticeTime'");
    view = finder.findRequiredView(source, R.id.LinearRoot, "field 'mLinearRoot'");
    target.mLinearRoot = finder.castView(view, R.id.LinearRoot, "field 'mLinearRoot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InnerNoticeAdapter.InnerHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each bind pairs with exactly one
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mNoticeIcon = null;
      target.mRedPoint = null;
      target.mNoticeTitle = null;
      target.mNoticeContent = null;
      target.mNoticeTime = null;
      target.mLinearRoot = null;
    }
  }
}
