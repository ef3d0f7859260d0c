/*
 * Connects MyNotesActivity's view fields to its layout and later releases them. bind looks up
 * eight views by id in the given source, casts each to its field's type and stores it on the
 * target. It then returns an unbinder holding that target. Calling unbind on the unbinder nulls
 * the same eight fields and drops the target, so it has to come after bind and can run only once.
 */
package com.torridex.projectx.vp.inote.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.PinnedHeaderListView.PinnedHeaderListView;
import com.torridex.projectx.widget.TitleHeaderBar;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.scrollablelayout.ScrollableLayoutForShoppingMall;

public class MyNotesActivity$$ViewBinder<T extends MyNotesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so each of these eight views must exist in the layout being bound.
    target.mPullRefresh = finder.castView((View) finder.findRequiredView(source, R.id.pull_mynote_fresh, "field 'mPullRefresh'"), R.id.pull_mynote_fresh, "field 'mPullRefresh'");
    target.mRvHomeList = finder.castView((View) finder.findRequiredView(source, R.id.fragment_mynote_list, "field 'mRvHomeList'"), R.id.fragment_mynote_list, "field 'mRvHomeList'");
    target.mIsEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tv_mynote_empty, "field 'mIsEmpty'"), R.id.tv_mynote_empty, "field 'mIsEmpty'");
    target.mLoadFailed = finder.castView((View) finder.findRequiredView(source, R.id.vs_mynote_load_error, "field 'mLoadFailed'"), R.id.vs_mynote_load_error, "field 'mLoadFailed'");
    target.mScrollLayout = finder.castView((View) finder.findRequiredView(source, R.id.sl_mynote_scrolllayout, "field 'mScrollLayout'"), R.id.sl_mynote_scrolllayout, "field 'mScrollLayout'");
    target.TitleBar = finder.castView((View) finder.findRequiredView(source, R.id.activity_mynote_title, "field 'TitleBar'"), R.id.activity_mynote_title, "field 'TitleBar'");
    target.mTitleBar_right = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_bar_right, "field 'mTitleBar_right'"), R.id.rl_title_bar_right, "field 'mTitleBar_right'");
    target.mTitleBar_center = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_bar_center, "field 'mTitleBar_center'"), R.id.rl_title_bar_center, "field 'mTitleBar_center'");
    return unbinder;
  }

  /**
   * Hook for the unbinder of this target; a subclass can return an InnerUnbinder subclass whose
   * clearFields also nulls its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyNotesActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind throws instead
      // of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mPullRefresh = null;
      target.mRvHomeList = null;
      target.mIsEmpty = null;
      target.mLoadFailed = null;
      target.mScrollLayout = null;
      target.TitleBar = null;
      target.mTitleBar_right = null;
      target.mTitleBar_center = null;
    }
  }
}
