/*
 * Looks up seven views of HomeFragment's layout by id and casts each one into the matching field.
 * It returns an unbinder that later sets those same fields back to null, so the fragment stops
 * holding the views.
 */
package com.torridex.projectx.vp.main.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first and keeps a reference to the target until unbind runs.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // has the wrong type for the field; the quoted field name goes into the error message.
    target.mPullRefresh = finder.castView(finder.findRequiredView(source, R.id.pull_home_fresh, "field 'mPullRefresh'"), R.id.pull_home_fresh, "field 'mPullRefresh'");
    target.mRvHomeListView = finder.castView(finder.findRequiredView(source, R.id.fragment_home_list, "field 'mRvHomeListView'"), R.id.fragment_home_list, "field 'mRvHomeListView'");
    target.mTopTitle = finder.castView(finder.findRequiredView(source, R.id.fragment_home_title, "field 'mTopTitle'"), R.id.fragment_home_title, "field 'mTopTitle'");
    target.mLoadFailed = finder.castView(finder.findRequiredView(source, R.id.vs_fragment_home_load_error, "field 'mLoadFailed'"), R.id.vs_fragment_home_load_error, "field 'mLoadFailed'");
    target.mScrollLayout = finder.castView(finder.findRequiredView(source, R.id.sl_home_scrolllayout, "field 'mScrollLayout'"), R.id.sl_home_scrolllayout, "field 'mScrollLayout'");
    target.mTitleBar_right = finder.castView(finder.findRequiredView(source, R.id.rl_title_bar_right, "field 'mTitleBar_right'"), R.id.rl_title_bar_right, "field 'mTitleBar_right'");
    target.mTitleBar_center = finder.castView(finder.findRequiredView(source, R.id.rl_title_bar_center, "field 'mTitleBar_center'"), R.id.rl_title_bar_center, "field 'mTitleBar_center'");
    return unbinder;
  }

  /**
   * Protected so that a subclass's binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must clear exactly the fields bind assigns, or views stay referenced after unbind.
     */
    protected void clearFields(T target) {
      target.mPullRefresh = null;
      target.mRvHomeListView = null;
      target.mTopTitle = null;
      target.mLoadFailed = null;
      target.mScrollLayout = null;
      target.mTitleBar_right = null;
      target.mTitleBar_center = null;
    }
  }
}
