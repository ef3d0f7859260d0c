/*
 * Connects an AddReferDrawFragment to its layout: it assigns the photo grid and goods panel views
 * and routes clicks on the confirm button to actionConfim. The returned unbinder keeps the button
 * so it can detach the listener later. Unbinding nulls the bound fields, and a second unbind
 * throws.
 */
package com.torridex.projectx.vp.inote.fragments.piclabel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class AddReferDrawFragment$$ViewBinder<T extends AddReferDrawFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the source, so a layout missing these
        // views fails at bind time.
        target.mRecyViewForaddPics = (RecyclerView) finder.castView(view = finder.findRequiredView(source, R.id.ry_addrefdrawpics, "field 'mRecyViewForaddPics'"), R.id.ry_addrefdrawpics, "field 'mRecyViewForaddPics'");
        target.mItemGoodsView = (View) finder.findRequiredView(source, R.id.ic_item_goods_view, "field 'mItemGoodsView'");
        view = (View) finder.findRequiredView(source, R.id.bt_addlabel_comfim, "method 'actionConfim'");
        unbinder.actionButton = view;
        // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
        // being dispatched, so rapid taps reach actionConfim once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.actionConfim(clickedView);
            }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this to supply their own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AddReferDrawFragment> implements Unbinder {
        private T target;

        View actionButton;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is cleared after the first unbind, which makes repeat calls fail here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.mRecyViewForaddPics = null;
            target.mItemGoodsView = null;

            // Detaching the listener stops the button from holding a reference to the fragment
            // after unbind.
            actionButton.setOnClickListener(null);

        }
    }
}
