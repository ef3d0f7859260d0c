/*
 * Binds the general-settings fragment's views and sends taps on the clear-cache row and the
 * version row to the fragment's single onClick, which tells them apart by view id. The unbinder
 * keeps both clickable views so unbind can remove their listeners, and it nulls every bound field.
 * Each field is filled on its own from source, so the binding order has no effect.
 */
package com.torridex.projectx.vp.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.PersonalItemView;

public class GeneralFragment$$ViewBinder<T extends GeneralFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder =
        createUnbinder(target);
    View view;
    // One View local serves both clickable rows. Its value is saved into the unbinder before it is
    // reassigned at the version-row lookup; otherwise the clear-cache listener could not be
    // removed later.
    view =
        (View) finder.findRequiredView(source, R.id.piv_general_clear_cache, "field 'mClearCache' and method 'onClick'");
    target.mClearCache =
        finder.castView(view, R.id.piv_general_clear_cache, "field 'mClearCache'");
    unbinder.clearCacheView =
        view;
    // Debouncing keeps a fast double tap from building two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three text views and mGe are only bound and get no listener, so the unbinder keeps no
    // reference to them.
    target.tvGeneralTitle =
        finder.castView((View) finder.findRequiredView(source, R.id.tv_general_title, "field 'tvGeneralTitle'"), R.id.tv_general_title, "field 'tvGeneralTitle'");
    target.mGeneralDes =
        finder.castView((View) finder.findRequiredView(source, R.id.tv_general_des, "field 'mGeneralDes'"), R.id.tv_general_des, "field 'mGeneralDes'");
    target.mVersionMention =
        finder.castView((View) finder.findRequiredView(source, R.id.ect_general_version_mention, "field 'mVersionMention'"), R.id.ect_general_version_mention, "field 'mVersionMention'");
    // The version row goes through the same three steps as the clear-cache row: cast into its
    // field, saved on the unbinder, and given a debouncing listener that forwards to onClick.
    view =
        (View) finder.findRequiredView(source, R.id.rl_general_version, "field 'rlGeneralVersion' and method 'onClick'");
    target.rlGeneralVersion =
        finder.castView(view, R.id.rl_general_version, "field 'rlGeneralVersion'");
    unbinder.versionView =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGe =
        finder.castView((View) finder.findRequiredView(source, R.id.itll_general, "field 'mGe'"), R.id.itll_general, "field 'mGe'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(
      T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GeneralFragment> implements Unbinder {
    private T target;

    View clearCacheView;

    View versionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so calling it again throws rather than
      // touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      // Listeners are removed through the saved views, because the fragment fields that point to
      // the same views are nulled in the next lines.
      clearCacheView.setOnClickListener(null);
      target.mClearCache = null;
      target.tvGeneralTitle = null;
      target.mGeneralDes = null;
      target.mVersionMention = null;
      versionView.setOnClickListener(null);
      target.rlGeneralVersion = null;
      target.mGe = null;
    }
  }
}
