/*
 * Binds three views of the confirm-order screen, the money label, the expandable list and the
 * confirm button, into the matching fields of a ConfirmOrderActivity by resource id, and returns
 * an unbinder that later sets those fields back to null.
 */
package com.torridex.projectx.vp.order;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup. findRequiredView fails for a missing id, so
        // the three fields are assigned in order and any lookup failure stops the bind there.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.mTvMoney, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.mTvMoney, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm'");
        target.mTvConfirm = finder.castView(view, R.id.mTvConfirm, "field 'mTvConfirm'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return their own InnerUnbinder, for example one that also
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ConfirmOrderActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding is one-shot: a second call finds target already null and throws.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            this.target = null;
        }

        protected void clearViews(T target) {
            target.mTvMoney = null;
            target.mListView = null;
            target.mTvConfirm = null;
        }
    }
}
