/*
 * Wires three buttons in the dialog's layout to the dialog's action methods. bind finds each
 * required view by id and records it in an InnerUnbinder. It then attaches a debouncing listener
 * that forwards the click to the target. unbind later removes those listeners and clears the
 * target, and it may run only once.
 */
package com.torridex.projectx.vp.inote.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class DialogNoGoodsRemote$$ViewBinder<T extends DialogNoGoodsRemote>  implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // createUnbinder is overridable, but the casts below require it to return an
        // InnerUnbinder.
        butterknife.Unbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the inflated view, using the
        // description string in its message.
        view= finder.findRequiredView(source, R.id.tv_dialog_continuesend, "method 'actionContinueSend'");
        ((InnerUnbinder)unbinder).sendButton = view;
        // The debouncing base class filters rapid repeated clicks before doClick runs.
        view.setOnClickListener(new ContinueSendClickListener(this, target));
        view= finder.findRequiredView(source, R.id.tv_dialog_cancle, "method 'actionCancle'");
        ((InnerUnbinder)unbinder).cancelButton = view;
        view.setOnClickListener(new CancelClickListener(this, target));
        view= finder.findRequiredView(source, R.id.tv_dialog_addanotherlabel, "method 'actionAddAnotherLabel'");
        ((InnerUnbinder)unbinder).addLabelButton = view;
        view.setOnClickListener(new AddAnotherLabelClickListener(this, target));
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound buttons so their listeners can be removed later. A null target marks the
     * bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends DialogNoGoodsRemote> implements Unbinder {
        private T target;
        View sendButton;
        View cancelButton;
        View addLabelButton;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind, which would otherwise clear listeners on stale
            // views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            // Cleared after the views so the guard above trips on the next call.
            target = null;
        }

        protected void unbindViews(T target) {
            // The three view fields are set in bind before any unbind, so none is null here.
            sendButton.setOnClickListener(null);
            cancelButton.setOnClickListener(null);
            addLabelButton.setOnClickListener(null);
        }
    }

    /**
     * Forwards a debounced click to actionContinueSend on the dialog captured at bind time.
     */
    static class ContinueSendClickListener extends DebouncingOnClickListener {
        final DialogNoGoodsRemote$$ViewBinder binder;
        final DialogNoGoodsRemote remote;

        ContinueSendClickListener(DialogNoGoodsRemote$$ViewBinder binder, DialogNoGoodsRemote target) {
            this.binder = binder;
            this.remote = target;
        }

        @Override
        public void doClick(View p0) {
            this.remote.actionContinueSend(p0);
        }
    }

    /**
     * Forwards a debounced click to actionCancle on the captured dialog.
     */
    static class CancelClickListener extends DebouncingOnClickListener {
        final DialogNoGoodsRemote$$ViewBinder binder;
        final DialogNoGoodsRemote remote;

        CancelClickListener(DialogNoGoodsRemote$$ViewBinder binder, DialogNoGoodsRemote target) {
            this.binder = binder;
            this.remote = target;
        }

        @Override
        public void doClick(View p0) {
            this.remote.actionCancle(p0);
        }
    }

    /**
     * Forwards a debounced click to actionAddAnotherLabel on the captured dialog.
     */
    static class AddAnotherLabelClickListener extends DebouncingOnClickListener {
        final DialogNoGoodsRemote$$ViewBinder binder;
        final DialogNoGoodsRemote remote;

        AddAnotherLabelClickListener(DialogNoGoodsRemote$$ViewBinder binder, DialogNoGoodsRemote target) {
            this.binder = binder;
            this.remote = target;
        }

        @Override
        public void doClick(View p0) {
            this.remote.actionAddAnotherLabel(p0);
        }
    }
}
