/*
 * Connects the views of a PersonalModifyFragment to its fields and sends clicks on three of them
 * to its onClick. bind looks up each required view in the source by id, casts it to the field's
 * type and stores it on the target. The returned unbinder keeps the three clickable views so that
 * unbind can detach their listeners and null every field. bind must run before unbind, and a given
 * unbinder can be unbound only once.
 */
package com.torridex.projectx.vp.setting.personal;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.BGAFlowLayout;
import com.torridex.projectx.widget.PersonalEditItemView;
import com.torridex.projectx.widget.PersonalItemView;

public class PersonalModifyFragment$$ViewBinder<T extends PersonalModifyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view has the wrong type; the description string names the field in either error.
    target.mNickname = (PersonalEditItemView) finder.castView((View) finder.findRequiredView(source, R.id.peiv_nickname, "field 'mNickname'"), R.id.peiv_nickname, "field 'mNickname'");
    target.mName = (PersonalEditItemView) finder.castView((View) finder.findRequiredView(source, R.id.peiv_name, "field 'mName'"), R.id.peiv_name, "field 'mName'");
    target.mMale = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_male, "field 'mMale'"), R.id.rb_male, "field 'mMale'");
    target.mFemale = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_female, "field 'mFemale'"), R.id.rb_female, "field 'mFemale'");
    target.mSex = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_sex, "field 'mSex'"), R.id.rg_sex, "field 'mSex'");
    target.mMobilephone = (PersonalEditItemView) finder.castView((View) finder.findRequiredView(source, R.id.peiv_mobilephone, "field 'mMobilephone'"), R.id.peiv_mobilephone, "field 'mMobilephone'");
    target.mWechat = (PersonalEditItemView) finder.castView((View) finder.findRequiredView(source, R.id.peiv_wechat, "field 'mWechat'"), R.id.peiv_wechat, "field 'mWechat'");
    target.mDetailAddress = (PersonalEditItemView) finder.castView((View) finder.findRequiredView(source, R.id.peiv_personal_address, "field 'mDetailAddress'"), R.id.peiv_personal_address, "field 'mDetailAddress'");
    // For clickable views the raw View is held in the reused local so it can be cast into the
    // field and also given a listener.
    view = (View) finder.findRequiredView(source, R.id.piv_provincecityarea, "field 'mAddress' and method 'onClick'");
    target.mAddress = (PersonalItemView) finder.castView(view, R.id.piv_provincecityarea, "field 'mAddress'");
    // Kept on the unbinder so releaseViews can still clear this listener after target.mAddress has
    // been nulled.
    unbinder.addressView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners forward to the same onClick, which tells the views apart by id.
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_personal_save, "field 'mSave' and method 'onClick'");
    target.mSave = (TextView) finder.castView(view, R.id.tv_personal_save, "field 'mSave'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTags = (BGAFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.bga_personal_tag, "field 'mTags'"), R.id.bga_personal_tag, "field 'mTags'");
    view = (View) finder.findRequiredView(source, R.id.tv_personal_tag_add, "field 'mAdd' and method 'onClick'");
    target.mAdd = (TextView) finder.castView(view, R.id.tv_personal_tag_add, "field 'mAdd'");
    unbinder.addTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; the three View fields are package-visible so that bind can fill
   * them.
   */
  protected static class InnerUnbinder<T extends PersonalModifyFragment> implements Unbinder {
    private T target;

    View addressView;

    View saveView;

    View addTagView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing target is what makes the unbinder single-use.
      target = null;
    }

    /**
     * Nulls every bound field so the fragment stops holding the views, and removes the three click
     * listeners, which each capture the target.
     */
    protected void releaseViews(T target) {
      target.mNickname = null;
      target.mName = null;
      target.mMale = null;
      target.mFemale = null;
      target.mSex = null;
      target.mMobilephone = null;
      target.mWechat = null;
      target.mDetailAddress = null;
      addressView.setOnClickListener(null);
      target.mAddress = null;
      saveView.setOnClickListener(null);
      target.mSave = null;
      target.mTags = null;
      addTagView.setOnClickListener(null);
      target.mAdd = null;
    }
  }
}
