package com.torridex.projectx.vp.refund;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the goods row to the fragment. The debouncing base class ignores repeat
 * clicks that arrive too soon.
 */
class RefundTypeFragment$$ViewBinder$3 extends DebouncingOnClickListener {
    final RefundTypeFragment$$ViewBinder binder;
    final RefundTypeFragment target;

    RefundTypeFragment$$ViewBinder$3(RefundTypeFragment$$ViewBinder binder, RefundTypeFragment refundTypeFragment) {
        this.binder = binder;
        this.target = refundTypeFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
