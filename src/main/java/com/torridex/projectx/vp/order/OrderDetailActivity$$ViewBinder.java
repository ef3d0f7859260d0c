/*
 * Binds the order-detail screen's views to the fields of an OrderDetailActivity, wires its two
 * action buttons, and later undoes both. bind looks up each required view by id in the given
 * source, casts it to the field's type and stores it on the target. For the red and dark buttons
 * it also keeps the view on an InnerUnbinder and attaches a debouncing listener that forwards the
 * click to target.onClick. The returned InnerUnbinder nulls every field set here and detaches
 * those two listeners; it can be used only once.
 */
package com.torridex.projectx.vp.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

/**
 * T is bounded by OrderDetailActivity so the binder can write that activity's package-private view
 * fields directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that the button views can be recorded on it as
    // they are found. createUnbinder is the protected hook a subclass can override to supply its
    // own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error naming the quoted field when the id is not in the source,
    // so a layout missing any of these ids cannot be bound. castView likewise names the field when
    // the view's type does not match.
    view = finder.findRequiredView(source, R.id.tv_order_detail_ordercode, "field 'mOrderCode'");
    target.mOrderCode = finder.castView(view, R.id.tv_order_detail_ordercode, "field 'mOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_count, "field 'mAmount'");
    target.mAmount = finder.castView(view, R.id.tv_order_detail_count, "field 'mAmount'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.tv_order_detail_status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_yingfu, "field 'mYingfuOrShifu'");
    target.mYingfuOrShifu = finder.castView(view, R.id.tv_order_detail_yingfu, "field 'mYingfuOrShifu'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_order_detail_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_dfee, "field 'mIncludeYunfei'");
    target.mIncludeYunfei = finder.castView(view, R.id.tv_order_detail_dfee, "field 'mIncludeYunfei'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_receiver, "field 'mReceiver'");
    target.mReceiver = finder.castView(view, R.id.tv_order_detail_receiver, "field 'mReceiver'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.tv_order_detail_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.tv_order_detail_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_delivery_x, "field 'mDeliveryX'");
    target.mDeliveryX = finder.castView(view, R.id.tv_order_detail_delivery_x, "field 'mDeliveryX'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_merchant_name, "field 'mMerchantName'");
    target.mMerchantName = finder.castView(view, R.id.tv_order_detail_merchant_name, "field 'mMerchantName'");
    view = finder.findRequiredView(source, R.id.ll_order_detail_good, "field 'mGoodContainer'");
    target.mGoodContainer = finder.castView(view, R.id.ll_order_detail_good, "field 'mGoodContainer'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_fee, "field 'mYunfei'");
    target.mYunfei = finder.castView(view, R.id.tv_order_detail_fee, "field 'mYunfei'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_integration, "field 'mDikou'");
    target.mDikou = finder.castView(view, R.id.tv_order_detail_integration, "field 'mDikou'");
    view = finder.findRequiredView(source, R.id.rl_order_detail_integration, "field 'mDikouContainer'");
    target.mDikouContainer = finder.castView(view, R.id.rl_order_detail_integration, "field 'mDikouContainer'");
    view = finder.findRequiredView(source, R.id.ll_order_item_time, "field 'mTimeContainer'");
    target.mTimeContainer = finder.castView(view, R.id.ll_order_item_time, "field 'mTimeContainer'");
    // The description names both the field and onClick because this view carries a click listener
    // as well as a field.
    view = finder.findRequiredView(source, R.id.tv_order_detail_red_btn, "field 'mRedBtn' and method 'onClick'");
    target.mRedBtn = finder.castView(view, R.id.tv_order_detail_red_btn, "field 'mRedBtn'");
    // The raw view is kept on the unbinder so that clearFields can reach it without going through
    // the target's field.
    unbinder.redBtnView = view;
    // Each button gets its own listener instance, but both end in the same target.onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new RedBtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_order_detail_dark_btn, "field 'mDarkBtn' and method 'onClick'");
    target.mDarkBtn = finder.castView(view, R.id.tv_order_detail_dark_btn, "field 'mDarkBtn'");
    unbinder.darkBtnView = view;
    view.setOnClickListener(new DarkBtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_ordere_detail_bottom, "field 'mBtnContanier'");
    target.mBtnContanier = finder.castView(view, R.id.ll_ordere_detail_bottom, "field 'mBtnContanier'");
    view = finder.findRequiredView(source, R.id.rl_order_detail_refun_header, "field 'mRefundHeader'");
    target.mRefundHeader = finder.castView(view, R.id.rl_order_detail_refun_header, "field 'mRefundHeader'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_orgin_price, "field 'mOriginPrice'");
    target.mOriginPrice = finder.castView(view, R.id.tv_order_detail_orgin_price, "field 'mOriginPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_dfee2, "field 'mDfee2'");
    target.mDfee2 = finder.castView(view, R.id.tv_order_detail_dfee2, "field 'mDfee2'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_tk, "field 'mTk'");
    target.mTk = finder.castView(view, R.id.tv_order_detail_tk, "field 'mTk'");
    // The divider field is declared as a plain View, so it is stored without a castView call.
    view = finder.findRequiredView(source, R.id.v_divider_under_delivery, "field 'mUnderDeliveryLine'");
    target.mUnderDeliveryLine = view;
    return unbinder;
  }

  /**
   * Returns a fresh unbinder tied to this target; the button views are attached to it later,
   * during bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and keeps the two button views whose listeners must be removed.
   * A null target marks an unbinder that has already been used.
   */
  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    View redBtnView;

    View darkBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here, because the first one nulled target after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Relies on bind having finished, since redBtnView and darkBtnView are only assigned there.
     * Each listener is detached before its field is nulled.
     */
    protected void clearFields(T target) {
      target.mOrderCode = null;
      target.mAmount = null;
      target.mStatus = null;
      target.mYingfuOrShifu = null;
      target.mPrice = null;
      target.mIncludeYunfei = null;
      target.mReceiver = null;
      target.mPhone = null;
      target.mAddress = null;
      target.mDeliveryX = null;
      target.mMerchantName = null;
      target.mGoodContainer = null;
      target.mYunfei = null;
      target.mDikou = null;
      target.mDikouContainer = null;
      target.mTimeContainer = null;
      redBtnView.setOnClickListener(null);
      target.mRedBtn = null;
      darkBtnView.setOnClickListener(null);
      target.mDarkBtn = null;
      target.mBtnContanier = null;
      target.mRefundHeader = null;
      target.mOriginPrice = null;
      target.mDfee2 = null;
      target.mTk = null;
      target.mUnderDeliveryLine = null;
    }
  }

  /**
   * Lets DebouncingOnClickListener drop rapid repeat clicks on the red button, then passes the
   * view on to the activity's onClick.
   */
  static class RedBtnClickListener extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;

    final OrderDetailActivity target;

    RedBtnClickListener(OrderDetailActivity$$ViewBinder binder, OrderDetailActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }

  /**
   * Same forwarding as the red button's listener, for the dark button; onClick separates the two
   * by view id.
   */
  static class DarkBtnClickListener extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;

    final OrderDetailActivity target;

    DarkBtnClickListener(OrderDetailActivity$$ViewBinder binder, OrderDetailActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }
}
