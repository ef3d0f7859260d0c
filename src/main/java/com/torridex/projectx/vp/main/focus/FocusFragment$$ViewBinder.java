/*
 * Wires FocusFragment's view fields and its discovery-button click to views found in the inflated
 * layout, and returns an Unbinder that undoes that wiring. bind looks up each required view by
 * resource id and casts it into the matching package-visible field on the target. InnerUnbinder
 * keeps the target and the discovery button, so unbind can null every field and detach the click
 * listener. unbind must follow bind and may run only once per Unbinder.
 */
package com.torridex.projectx.vp.main.focus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class FocusFragment$$ViewBinder<T extends FocusFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can record the clickable view as soon as
    // that view is found below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source holds no view with this id, and the quoted text names the
    // field in that failure; castView does the same for a view of the wrong type.
    view = finder.findRequiredView(source, R.id.pull_focus_fresh, "field 'mPullRefresh'");
    target.mPullRefresh = finder.castView(view, R.id.pull_focus_fresh, "field 'mPullRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_focus_list, "field 'mRvHomeList'");
    target.mRvHomeList = finder.castView(view, R.id.fragment_focus_list, "field 'mRvHomeList'");
    view = finder.findRequiredView(source, R.id.fragment_focus_title, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.fragment_focus_title, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_fragment_foucs_notes_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.ll_fragment_foucs_notes_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.ll_fragment_foucs_go2discovery, "field 'mGo2discovery' and method 'onClick'");
    target.mGo2discovery = finder.castView(view, R.id.ll_fragment_foucs_go2discovery, "field 'mGo2discovery'");
    // Captured here because the shared view variable is reassigned by the next lookup; clearFields
    // later uses this reference to remove the click listener.
    unbinder.rootView = view;
    // Clicks on the button reach the fragment's onClick through this listener, which is the same
    // onClick that handles the reload view.
    view.setOnClickListener(new GoToDiscoveryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.vs_fragment_focus_load_error, "field 'mLoadFailed'");
    target.mLoadFailed = finder.castView(view, R.id.vs_fragment_focus_load_error, "field 'mLoadFailed'");
    view = finder.findRequiredView(source, R.id.sl_focus_scrolllayout, "field 'mScrollLayout'");
    target.mScrollLayout = finder.castView(view, R.id.sl_focus_scrolllayout, "field 'mScrollLayout'");
    view = finder.findRequiredView(source, R.id.rl_title_bar_center, "field 'mTitleBar_center'");
    target.mTitleBar_center = finder.castView(view, R.id.rl_title_bar_center, "field 'mTitleBar_center'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FocusFragment> implements Unbinder {
    private T target;

    /**
     * The discovery button, set during bind; clearFields dereferences it, so it must be set before
     * unbind runs.
     */
    View rootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a second call fails here instead of
      // clearing fields that may have been rebound since.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mPullRefresh = null;
      target.mRvHomeList = null;
      target.mTitleBar = null;
      target.mEmpty = null;
      target.mGo2discovery = null;
      target.mLoadFailed = null;
      target.mScrollLayout = null;
      target.mTitleBar_center = null;

      rootView.setOnClickListener(null);
    }
  }

  /**
   * DebouncingOnClickListener drops rapid repeat clicks and calls doClick only for clicks it lets
   * through.
   */
  static class GoToDiscoveryClickListener extends DebouncingOnClickListener {
    final FocusFragment$$ViewBinder viewBinder;

    final FocusFragment target;

    GoToDiscoveryClickListener(FocusFragment$$ViewBinder viewBinder, FocusFragment target) {
      this.viewBinder = viewBinder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }
}
