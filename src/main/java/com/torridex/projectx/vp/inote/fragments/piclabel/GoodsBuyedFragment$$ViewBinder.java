/*
 * Wires the pull-to-refresh layout and the RecyclerView inside it into a GoodsBuyedFragment, and
 * clears both when unbound. bind looks each view up by id, casts it to the field's type and stores
 * it. It fails with the quoted field name if a view is missing or has another type.
 */
package com.torridex.projectx.vp.inote.fragments.piclabel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;

public class GoodsBuyedFragment$$ViewBinder<T extends GoodsBuyedFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder keeps the fragment until unbind. On a second call unbind throws;
        // otherwise it nulls mLayout and mRecyViewGoods and then drops its reference.
        GoodsBuyedFragment$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        target.mLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.base_reflashlayout_ptrlayout, "field 'mLayout'"), R.id.base_reflashlayout_ptrlayout, "field 'mLayout'");
        target.mRecyViewGoods = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_basereflash_container, "field 'mRecyViewGoods'"), R.id.rv_basereflash_container, "field 'mRecyViewGoods'");
        return unbinder;
    }

    protected GoodsBuyedFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new GoodsBuyedFragment$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends GoodsBuyedFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * clearFields is protected so a subclass that binds extra fields can clear them as well.
         */
        protected void clearFields(T target) {
            target.mLayout = null;
            target.mRecyViewGoods = null;
        }
    }
}
