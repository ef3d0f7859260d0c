/*
 * Binds PayActivity's views and click handlers. bind() finds the amount label and the two payment
 * rows in the source, stores them on the activity, and attaches debouncing listeners that forward
 * clicks to the activity's onClick. The returned unbinder keeps its own references to the two row
 * views, so that it can later detach their listeners and null the activity's fields. It works once
 * and throws if it is called again.
 */
package com.torridex.projectx.vp.pay;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {

    /**
     * Holds the bound activity and the two clickable views until unbind. Setting target to null
     * marks the bindings as cleared.
     */
    protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
        private T target;
        View weichatPayView;
        View alipayPayView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind nulls target after clearing, so a second call reaches this check and throws
            // instead of touching views that were already released.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearBindings(this.target);
            this.target = null;
        }

        /**
         * Listeners are removed through the views held by the unbinder, not through the activity's
         * fields, because those fields are set to null in this same pass.
         */
        protected void clearBindings(T target) {
            target.mPayMoney = null;
            weichatPayView.setOnClickListener(null);
            target.mWeichatPay = null;
            alipayPayView.setOnClickListener(null);
            target.mAliPay = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The description string is only used in the error message raised when the view is missing
        // or has the wrong type.
        target.mPayMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_money, "field 'mPayMoney'"), R.id.tv_pay_money, "field 'mPayMoney'");
        // This one view serves as both a field and a click source, so its description names both
        // the field and onClick.
        View view = (View) finder.findRequiredView(source, R.id.rl_pay_weichat_parent, "field 'mWeichatPay' and method 'onClick'");
        target.mWeichatPay = (RelativeLayout) finder.castView(view, R.id.rl_pay_weichat_parent, "field 'mWeichatPay'");
        // The view is kept on the unbinder so that clearBindings can remove this listener later.
        unbinder.weichatPayView = view;
        view.setOnClickListener(new WeichatPayClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.rl_pay_alipay_parent, "field 'mAliPay' and method 'onClick'");
        target.mAliPay = (RelativeLayout) finder.castView(view, R.id.rl_pay_alipay_parent, "field 'mAliPay'");
        unbinder.alipayPayView = view;
        view.setOnClickListener(new AliPayClickListener(this, target));
        return unbinder;
    }

    /**
     * The method is protected, so a subclass can override it to return its own InnerUnbinder
     * subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * DebouncingOnClickListener ignores rapid repeat clicks and calls doClick for the accepted
     * ones. Both listener classes forward to the same onClick, which tells the two rows apart by
     * view id.
     */
    static class WeichatPayClickListener extends DebouncingOnClickListener {
        final PayActivity activity;
        final PayActivity$$ViewBinder viewBinder;

        WeichatPayClickListener(PayActivity$$ViewBinder payActivity$$ViewBinder, PayActivity payActivity) {
            this.viewBinder = payActivity$$ViewBinder;
            this.activity = payActivity;
        }

        @Override
        public void doClick(View view) {
            this.activity.onClick(view);
        }
    }

    static class AliPayClickListener extends DebouncingOnClickListener {
        final PayActivity activity;
        final PayActivity$$ViewBinder viewBinder;

        AliPayClickListener(PayActivity$$ViewBinder payActivity$$ViewBinder, PayActivity payActivity) {
            this.viewBinder = payActivity$$ViewBinder;
            this.activity = payActivity;
        }

        @Override
        public void doClick(View view) {
            this.activity.onClick(view);
        }
    }
}
