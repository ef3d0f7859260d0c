/*
 * Binds the five view fields of a RecommendAdapter.RecommendHolder to the views with matching ids
 * in the given source, and returns an unbinder that later clears them again.
 */
package com.torridex.projectx.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public final class RecommendAdapter$RecommendHolder$$ViewBinder<T extends RecommendAdapter.RecommendHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and keeps the target until unbind is called.
    InnerUnbinder unbinder = new InnerUnbinder<>(target);
    View view;
    // Each field takes two steps: a required lookup by id in the source, then a cast to the
    // field's declared type. The quoted string names the field in any error message.
    view = finder.findRequiredView(source, R.id.iv_item_recommend_header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.iv_item_recommend_header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.tv_item_recommend_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_item_recommend_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_item_recommend_user_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.tv_item_recommend_user_label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.bt_item_recommend_attention, "field 'mAttention'");
    target.mAttention = finder.castView(view, R.id.bt_item_recommend_attention, "field 'mAttention'");
    view = finder.findRequiredView(source, R.id.gv_item_recommend_pic, "field 'mShowRecommendPic'");
    target.mShowRecommendPic = finder.castView(view, R.id.gv_item_recommend_pic, "field 'mShowRecommendPic'");
    return unbinder;
  }

  protected static final class InnerUnbinder<T extends RecommendAdapter.RecommendHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is nulled last, so a second unbind throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mHeader = null;
      target.mName = null;
      target.mLabel = null;
      target.mAttention = null;
      target.mShowRecommendPic = null;
      target = null;
    }
  }
}
