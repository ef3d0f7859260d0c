/*
 * Binds a WheelSelectorWindow to its inflated view for ButterKnife. It fills the wheel field and
 * wires the submit and cancel buttons to the window's submit and cancel methods. bind returns an
 * unbinder that keeps both buttons, so that unbind can clear the field and the two click
 * listeners.
 */
package com.torridex.projectx.widget.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

/**
 * Finding{@link WheelSelectorWindow}
 *
 */
public class WheelSelectorWindow$$ViewBinder<T extends WheelSelectorWindow> implements ViewBinder<T> {


    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails, quoting the given description, if the id is absent from the
        // source view, so the layout must hold all three ids.
        target.mWheelView = finder.castView(finder.findRequiredView(source, R.id.j_optionspicker, "field 'mWheelView'"), R.id.j_optionspicker, "field 'mWheelView'");
        view = finder.findRequiredView(source, R.id.j_btnSubmit, "method 'submit'");
        unbinder.submitButton = view;
        // The debouncing listener ignores rapid repeat clicks, so one double tap does not run
        // submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit(view);
            }
        });
        view = finder.findRequiredView(source, R.id.j_btnCancel, "method 'cancel'");
        unbinder.cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancel(view);
            }
        });
        return unbinder;
    }

    /**
     * A subclass binder can override this hook to return its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }


    protected static class InnerUnbinder<T extends WheelSelectorWindow> implements Unbinder {
        private T target;
        View submitButton;
        View cancelButton;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind works only once; target is nulled afterwards, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindFields(target);
            target = null;
        }

        /**
         * Removing the listeners drops the anonymous handlers, and with them their references to
         * the target window.
         */
        protected void unbindFields(T target) {
            target.mWheelView = null;
            submitButton.setOnClickListener(null);
            cancelButton.setOnClickListener(null);

        }
    }
}
