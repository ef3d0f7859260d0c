/*
 * Binds four views of a NotePicAddLabelFragment to its fields and returns an Unbinder that later
 * nulls those same fields. bind looks up each view by resource id with findRequiredView, which
 * reports the quoted field description when the id is absent, then casts the view to the field's
 * type. The unbinder holds the target until unbind runs, then drops it, so unbinding works only
 * once.
 */
package com.torridex.projectx.vp.inote.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.vp.inote.INoteLabelsMenuView;

public class NotePicAddLabelFragment$$ViewBinder<T extends NotePicAddLabelFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from a protected factory so a subclass can return an InnerUnbinder whose
    // clearFields also resets its own extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mImgAddLabelObj = finder.castView((View) finder.findRequiredView(source, R.id.iv_imgcontent, "field 'mImgAddLabelObj'"), R.id.iv_imgcontent, "field 'mImgAddLabelObj'");
    target.mImgAddGoodLabelBefore = finder.castView((View) finder.findRequiredView(source, R.id.iv_addpicfiter_good, "field 'mImgAddGoodLabelBefore'"), R.id.iv_addpicfiter_good, "field 'mImgAddGoodLabelBefore'");
    target.mOverLayWorkSpace = finder.castView((View) finder.findRequiredView(source, R.id.rl_addlabel_workspace, "field 'mOverLayWorkSpace'"), R.id.rl_addlabel_workspace, "field 'mOverLayWorkSpace'");
    target.menuView = finder.castView((View) finder.findRequiredView(source, R.id.ll_addlabel_menu, "field 'menuView'"), R.id.ll_addlabel_menu, "field 'menuView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NotePicAddLabelFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already nulled by the first and throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must clear exactly the fields set in bind, or a released view stays referenced after
     * unbinding.
     */
    protected void clearFields(T target) {
      target.mImgAddLabelObj = null;
      target.mImgAddGoodLabelBefore = null;
      target.mOverLayWorkSpace = null;
      target.menuView = null;
    }
  }
}
