/*
 * Connects RefundTypeFragment to its layout. bind() looks up the three refund option views by id,
 * stores each in the fragment's field and attaches a click listener that forwards to the
 * fragment's onClick. InnerUnbinder keeps its own references to the same views so unbind() can
 * detach the listeners and null the fields. It then clears its target, so a second unbind() throws
 * IllegalStateException.
 */
package com.torridex.projectx.vp.refund;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class RefundTypeFragment$$ViewBinder<T extends RefundTypeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted field and method description when the id is
        // absent, so all three ids must exist in the inflated layout.
        View view = (View) finder.findRequiredView(source, R.id.rl_refund_goodsandmoney, "field 'mViewRefundMoneyAndGood' and method 'onClick'");
        target.mViewRefundMoneyAndGood = view;
        // The unbinder keeps the view itself, so it can remove the listener even if the fragment
        // field is later reassigned.
        unbinder.viewMoneyAndGood = view;
        view.setOnClickListener(new RefundMoneyAndGoodClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.rl_refund_moeny, "field 'mViewRefundMoney' and method 'onClick'");
        target.mViewRefundMoney = view;
        unbinder.viewMoney = view;
        view.setOnClickListener(new RefundMoneyClickListener(this, target));
        View view2 = (View) finder.findRequiredView(source, R.id.rl_refund_goods, "field 'mViewRefundGood' and method 'onClick'");
        target.mViewRefundGood = view2;
        unbinder.viewGoods = view2;
        view2.setOnClickListener(new RefundGoodClickListener(this, target));
        return unbinder;
    }

    /**
     * Factory kept overridable so a subclass binder can supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RefundTypeFragment> implements Unbinder {
        private T target;
        View viewGoods;
        View viewMoney;
        View viewMoneyAndGood;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(this.target);
            this.target = null;
        }

        /**
         * Undoes bind() for each of the three views: the listener is removed first, then the
         * fragment field is nulled.
         */
        protected void releaseViews(T target) {
            this.viewMoneyAndGood.setOnClickListener(null);
            target.mViewRefundMoneyAndGood = null;
            this.viewMoney.setOnClickListener(null);
            target.mViewRefundMoney = null;
            this.viewGoods.setOnClickListener(null);
            target.mViewRefundGood = null;
        }
    }

    /**
     * The debouncing base class suppresses rapid repeat clicks before calling doClick. The three
     * listener classes differ only in name, and each forwards to the same onClick.
     */
    static class RefundMoneyAndGoodClickListener extends DebouncingOnClickListener {
        final RefundTypeFragment$$ViewBinder binder;
        final RefundTypeFragment target;

        RefundMoneyAndGoodClickListener(RefundTypeFragment$$ViewBinder binder, RefundTypeFragment refundTypeFragment) {
            this.binder = binder;
            this.target = refundTypeFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onClick(view);
        }
    }

    static class RefundMoneyClickListener extends DebouncingOnClickListener {
        final RefundTypeFragment$$ViewBinder binder;
        final RefundTypeFragment target;

        RefundMoneyClickListener(RefundTypeFragment$$ViewBinder binder, RefundTypeFragment refundTypeFragment) {
            this.binder = binder;
            this.target = refundTypeFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onClick(view);
        }
    }

    static class RefundGoodClickListener extends DebouncingOnClickListener {
        final RefundTypeFragment$$ViewBinder binder;
        final RefundTypeFragment target;

        RefundGoodClickListener(RefundTypeFragment$$ViewBinder binder, RefundTypeFragment refundTypeFragment) {
            this.binder = binder;
            this.target = refundTypeFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onClick(view);
        }
    }
}
