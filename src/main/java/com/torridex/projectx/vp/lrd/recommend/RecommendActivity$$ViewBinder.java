/*
 * Finds three views by id in the source and stores them in the activity's fields. It puts a
 * debounced click listener on the finish button that forwards to the activity's onClick, then
 * returns an unbinder. The unbinder keeps the target and the button so unbind can null the fields
 * and remove the listener; it works only once.
 */
package com.torridex.projectx.vp.lrd.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing and castView fails when the view has the wrong
    // type; the description string names the field in either error.
    target.mPullRefresh =
        finder.castView(
            finder.findRequiredView(source, R.id.pull_recommend_fresh, "field 'mPullRefresh'"),
            R.id.pull_recommend_fresh,
            "field 'mPullRefresh'");
    target.mRecommendList =
        finder.castView(
            finder.findRequiredView(source, R.id.rv_recommend_list, "field 'mRecommendList'"),
            R.id.rv_recommend_list,
            "field 'mRecommendList'");
    View view;
    view = finder.findRequiredView(source, R.id.bt_recommend_finish, "field 'mFinish' and method 'onClick'");
    target.mFinish =
        finder.castView(
            view,
            R.id.bt_recommend_finish,
            "field 'mFinish'");
    // The button is kept on the unbinder because clearFields must remove its click listener as
    // well as null the field.
    unbinder.clickView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RecommendActivity> implements Unbinder {
    private T target;

    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null after clearing the fields, so a second call finds it
      // null and throws.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mPullRefresh = null;
      target.mRecommendList = null;
      clickView.setOnClickListener(null);
      target.mFinish = null;
    }
  }
}
