/*
 * Binds the views of an OwnerFragment's layout to the fragment's fields, sends clicks on nine of
 * them to the fragment's single onClick method, and undoes both when unbound. bind looks up each
 * required view by resource id through the Finder and casts it into the matching field. For each
 * clickable view it also records the view in an InnerUnbinder and attaches a
 * DebouncingOnClickListener. The returned InnerUnbinder keeps the target and those views so that
 * unbind can detach the listeners and null the fields. It works once: a second unbind throws.
 */
package com.torridex.projectx.vp.main.owner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.LeftImgRightTextView;
import com.torridex.projectx.widget.UpDownDoubleTextView;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;

/**
 * The bound type T may be OwnerFragment or any subclass, since only its fields and onClick are
 * touched.
 */
public class OwnerFragment$$ViewBinder<T extends OwnerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that clickable views can be stored in it as
    // they are wired; createUnbinder can be overridden to supply a subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the field, when the id is not found in source, so a layout
    // lacking any of these ids stops bind partway with the earlier fields already assigned.
    target.ptrClassicFrameLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout_owner, "field 'ptrClassicFrameLayout'"), R.id.refresh_layout_owner, "field 'ptrClassicFrameLayout'");
    // Reused for each clickable view, which is both cast into the fragment's field and kept in the
    // unbinder for later listener removal.
    View view;
    view = finder.findRequiredView(source, R.id.iv_owner_portrait, "field 'mPortrait' and method 'onClick'");
    target.mPortrait = finder.castView(view, R.id.iv_owner_portrait, "field 'mPortrait'");
    // Kept here so unbindViews can still reach the view to clear its listener while it nulls the
    // fragment's field.
    unbinder.portraitView = view;
    // DebouncingOnClickListener suppresses repeat clicks arriving in quick succession, so a fast
    // double tap calls onClick once; p0 is the clicked view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mName = finder.castView(finder.findRequiredView(source, R.id.tv_owner_name, "field 'mName'"), R.id.tv_owner_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.personal_item_my_focus, "field 'mMyFocus' and method 'onClick'");
    target.mMyFocus = finder.castView(view, R.id.personal_item_my_focus, "field 'mMyFocus'");
    unbinder.focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_item_my_fans, "field 'mMyFans' and method 'onClick'");
    target.mMyFans = finder.castView(view, R.id.personal_item_my_fans, "field 'mMyFans'");
    unbinder.fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_item_my_write, "field 'mMyWrite' and method 'onClick'");
    target.mMyWrite = finder.castView(view, R.id.personal_item_my_write, "field 'mMyWrite'");
    unbinder.writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_item_my_favorite, "field 'mMyFavorite' and method 'onClick'");
    target.mMyFavorite = finder.castView(view, R.id.personal_item_my_favorite, "field 'mMyFavorite'");
    unbinder.favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler, like this list, are only assigned and get no entry in the
    // unbinder.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_personl_write, "field 'mRecyclerView'"), R.id.rv_personl_write, "field 'mRecyclerView'");
    target.mScrollablelayout = finder.castView(finder.findRequiredView(source, R.id.sl_personal_scrollablelayout, "field 'mScrollablelayout'"), R.id.sl_personal_scrollablelayout, "field 'mScrollablelayout'");
    view = finder.findRequiredView(source, R.id.personal_item_my_shopping, "field 'mShoppingCart' and method 'onClick'");
    target.mShoppingCart = finder.castView(view, R.id.personal_item_my_shopping, "field 'mShoppingCart'");
    unbinder.shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_item_my_order, "field 'mMyOrder' and method 'onClick'");
    target.mMyOrder = finder.castView(view, R.id.personal_item_my_order, "field 'mMyOrder'");
    unbinder.orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_item_my_integration, "field 'mMyIntegration' and method 'onClick'");
    target.mMyIntegration = finder.castView(view, R.id.personal_item_my_integration, "field 'mMyIntegration'");
    unbinder.integrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mSetting' and method 'onClick'");
    target.mSetting = finder.castView(view, R.id.iv_setting, "field 'mSetting'");
    unbinder.settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActor = finder.castView(finder.findRequiredView(source, R.id.iv_header_v, "field 'mActor'"), R.id.iv_header_v, "field 'mActor'");
    // The caller must keep this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Override point for returning an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus each view that received a click listener; a non-null target means the
   * bindings are still in place.
   */
  protected static class InnerUnbinder<T extends OwnerFragment> implements Unbinder {
    private T target;

    /**
     * These view fields are package-private so bind can fill them directly, and each is set once
     * per bind and read only by unbindViews.
     */
    View portraitView;

    View focusView;

    View fansView;

    View writeView;

    View favoriteView;

    View shoppingView;

    View orderView;

    View integrationView;

    View settingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of repeating the cleanup against a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleanup runs before target is cleared because unbindViews needs the target to null its
      // fields.
      unbindViews(target);

      // Dropping the reference lets the fragment be garbage-collected even if this unbinder is
      // still held.
      target = null;
    }

    /**
     * Removes each listener and nulls every bound field, so the views stop referencing the
     * fragment through the anonymous listeners and the fragment stops holding the views.
     */
    protected void unbindViews(T target) {
      target.ptrClassicFrameLayout = null;

      // Detaches the DebouncingOnClickListener whose body captured target.
      portraitView.setOnClickListener(null);
      target.mPortrait = null;

      target.mName = null;

      focusView.setOnClickListener(null);
      target.mMyFocus = null;

      fansView.setOnClickListener(null);
      target.mMyFans = null;

      writeView.setOnClickListener(null);
      target.mMyWrite = null;

      favoriteView.setOnClickListener(null);
      target.mMyFavorite = null;

      target.mRecyclerView = null;

      target.mScrollablelayout = null;

      shoppingView.setOnClickListener(null);
      target.mShoppingCart = null;

      orderView.setOnClickListener(null);
      target.mMyOrder = null;

      integrationView.setOnClickListener(null);
      target.mMyIntegration = null;

      settingView.setOnClickListener(null);
      target.mSetting = null;

      target.mActor = null;
    }
  }
}
