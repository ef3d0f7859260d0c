/*
 * Binds the fragment's add address button and address list from the inflated view, sends button
 * clicks to the fragment's onClick, and returns an unbinder that undoes these steps. bind throws
 * if either required view id is missing from source. unbind clears the click listener and both
 * fields, and it can succeed only once.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class DeliveryAddressFragment$$ViewBinder<T extends DeliveryAddressFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        DeliveryAddressFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.tv_deliver_add_address, "field 'mAddAddress' and method 'onClick'");
        target.mAddAddress = finder.castView(view, R.id.tv_deliver_add_address, "field 'mAddAddress'");
        // The button is kept on the unbinder so unbindViews can remove its click listener later.
        unbinder.view = view;
        // DebouncingOnClickListener lets only one of several rapid taps reach onClick, so a quick
        // double tap does not open the editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mDeliverAddress = finder.castView(finder.findRequiredView(source, R.id.lv_deliver_address, "field 'mDeliverAddress'"), R.id.lv_deliver_address, "field 'mDeliverAddress'");
        return unbinder;
    }

    protected DeliveryAddressFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new DeliveryAddressFragment$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends DeliveryAddressFragment> implements Unbinder {
        private T target;
        View view;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                // target is set to null after the first unbind, so a second call throws.
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            this.view.setOnClickListener(null);
            target.mAddAddress = null;
            target.mDeliverAddress = null;
        }
    }
}
