package com.torridex.projectx.vp.inote.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the add-label view to actionAddAnotherLabel. The debouncing base class drops
 * rapid repeat clicks.
 */
class DialogNoGoodsRemote$$ViewBinder$3 extends DebouncingOnClickListener {
    final DialogNoGoodsRemote$$ViewBinder binder;
    final DialogNoGoodsRemote remote;

    DialogNoGoodsRemote$$ViewBinder$3(DialogNoGoodsRemote$$ViewBinder binder, DialogNoGoodsRemote target) {
        this.binder = binder;
        this.remote = target;
    }

    @Override
    public void doClick(View p0) {
        this.remote.actionAddAnotherLabel(p0);
    }
}
