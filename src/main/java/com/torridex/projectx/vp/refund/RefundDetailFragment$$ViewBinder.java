/*
 * Binds the refund detail fragment's view fields to views found in its layout, and connects its
 * cancel and modify buttons to the fragment's onClick. bind looks up each id through the Finder,
 * casts it and assigns it to the matching target field. It returns an InnerUnbinder that keeps the
 * two button views. Calling unbind on that object later detaches both click listeners and nulls
 * every bound field, and it may be called only once.
 */
package com.torridex.projectx.vp.refund;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class RefundDetailFragment$$ViewBinder<T extends RefundDetailFragment>
  implements ViewBinder<T>
{
  /**
   * findRequiredView fails with an error naming the field when an id is absent from source, and
   * castView fails when the view is not the expected widget type. The quoted strings only feed
   * those error messages.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source)
  {
    InnerUnbinder<T> unbinder = this.createInnerUnbinder(target);
    target.mRefundDetailState = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_refundgood_state, "field 'mRefundDetailState'"), R.id.tv_refundgood_state, "field 'mRefundDetailState'"));
    View cancelView = finder.findRequiredView(source, R.id.btn_refund_detail_cancel, "field 'mRefundDetailCancel' and method 'onClick'");
    target.mRefundDetailCancel = ((Button)finder.castView(cancelView, R.id.btn_refund_detail_cancel, "field 'mRefundDetailCancel'"));
    // The raw view is kept on the unbinder so clearBindings can remove this listener after the
    // target's field has been nulled.
    unbinder.cancelView = cancelView;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then forwards to the fragment's onClick, which tells the buttons apart by view id.
    cancelView.setOnClickListener(new RefundDetailCancelClickListener(this, target));
    View modifyView = finder.findRequiredView(source, R.id.btn_refund_detail_modify, "field 'mRefundDetailModify' and method 'onClick'");
    target.mRefundDetailModify = ((Button)finder.castView(modifyView, R.id.btn_refund_detail_modify, "field 'mRefundDetailModify'"));
    unbinder.modifyView = modifyView;
    modifyView.setOnClickListener(new RefundDetailModifyClickListener(this, target));
    target.mRefundDetailHwzt = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.rl_refund_detail_hwzt, "field 'mRefundDetailHwzt'"), R.id.rl_refund_detail_hwzt, "field 'mRefundDetailHwzt'"));
    target.mRefundDetailTkje = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.rl_refund_detail_tkje, "field 'mRefundDetailTkje'"), R.id.rl_refund_detail_tkje, "field 'mRefundDetailTkje'"));
    target.mRefundDetailDesSqfw = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_refund_detail_des_sqfw, "field 'mRefundDetailDesSqfw'"), R.id.tv_refund_detail_des_sqfw, "field 'mRefundDetailDesSqfw'"));
    target.mRefundDetailDesHwzt = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_refund_detail_des_hwzt, "field 'mRefundDetailDesHwzt'"), R.id.tv_refund_detail_des_hwzt, "field 'mRefundDetailDesHwzt'"));
    target.mRefundDetailDesThyy = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_refund_detail_des_thyy, "field 'mRefundDetailDesThyy'"), R.id.tv_refund_detail_des_thyy, "field 'mRefundDetailDesThyy'"));
    target.mRefundDetailDesTkje = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_refund_detail_des_tkje, "field 'mRefundDetailDesTkje'"), R.id.tv_refund_detail_des_tkje, "field 'mRefundDetailDesTkje'"));
    target.mRefundDetailDesBcsm = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_refund_detail_des_bcsm, "field 'mRefundDetailDesBcsm'"), R.id.tv_refund_detail_des_bcsm, "field 'mRefundDetailDesBcsm'"));
    target.mRefundDetailDesTppz = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_refund_detail_des_tppz, "field 'mRefundDetailDesTppz'"), R.id.tv_refund_detail_des_tppz, "field 'mRefundDetailDesTppz'"));
    target.mGridView = ((GridView)finder.castView(finder.findRequiredView(source, R.id.gv_refund_detail_tpppz, "field 'mGridView'"), R.id.gv_refund_detail_tpppz, "field 'mGridView'"));
    target.mRefundgoodMenu = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.tv_refundgood_menu, "field 'mRefundgoodMenu'"), R.id.tv_refundgood_menu, "field 'mRefundgoodMenu'"));
    return unbinder;
  }
  
  /**
   * Hook that lets a subclass binder return its own unbinder subtype, for example one that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createInnerUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind. The two view fields are package-visible so bind can fill them
   * right after construction.
   */
  protected static class InnerUnbinder<T extends RefundDetailFragment> implements Unbinder
  {
    View cancelView;
    View modifyView;
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      // A null target marks an unbinder that has already run, so a second unbind throws instead of
      // touching the views again.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearBindings(target);
      target = null;
    }

    /**
     * Clears the same fields that bind set, and also removes the button listeners, which hold the
     * fragment through their target field.
     */
    protected void clearBindings(T target)
    {
      target.mRefundDetailState = null;
      cancelView.setOnClickListener(null);
      target.mRefundDetailCancel = null;
      modifyView.setOnClickListener(null);
      target.mRefundDetailModify = null;
      target.mRefundDetailHwzt = null;
      target.mRefundDetailTkje = null;
      target.mRefundDetailDesSqfw = null;
      target.mRefundDetailDesHwzt = null;
      target.mRefundDetailDesThyy = null;
      target.mRefundDetailDesTkje = null;
      target.mRefundDetailDesBcsm = null;
      target.mRefundDetailDesTppz = null;
      target.mGridView = null;
      target.mRefundgoodMenu = null;
    }
  }

  /**
   * Both listener classes forward to the same onClick; only the view each is attached to differs.
   */
  static class RefundDetailCancelClickListener extends DebouncingOnClickListener {
    final RefundDetailFragment$$ViewBinder binder;
    final RefundDetailFragment target;

    RefundDetailCancelClickListener(RefundDetailFragment$$ViewBinder binder, RefundDetailFragment target) {
      super();
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view)
    {
      target.onClick(view);
    }
  }

  static class RefundDetailModifyClickListener extends DebouncingOnClickListener {
    final RefundDetailFragment$$ViewBinder binder;
    final RefundDetailFragment target;

    RefundDetailModifyClickListener(RefundDetailFragment$$ViewBinder binder, RefundDetailFragment target) {
      super();
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view)
    {
      target.onClick(view);
    }
  }
}
