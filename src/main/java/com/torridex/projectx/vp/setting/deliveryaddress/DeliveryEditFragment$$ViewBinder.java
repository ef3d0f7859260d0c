/*
 * Connects DeliveryEditFragment's fields and click handlers to its inflated layout. bind finds
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target. The save, district and delete views also get debouncing click listeners that forward to
 * the fragment's single onClick. The returned InnerUnbinder remembers those three views, so unbind
 * can detach their listeners and null every bound field. bind must run before unbind, and unbind
 * may run only once.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.PersonalEditItemView;
import com.torridex.projectx.widget.PersonalItemView;

public class DeliveryEditFragment$$ViewBinder<T extends DeliveryEditFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is found.
        InnerUnbinder<T> unbinder = OnCreateUnbinder(target);
        View view0;

        // The quoted text names the field and the handler this view serves, and Finder uses it
        // when it reports a missing or mistyped view.
        view0 = (View) finder.findRequiredView(source, R.id.tv_save_address, "field 'mSaveAddress' and method 'onClick'");
        target.mSaveAddress = (TextView) finder.castView(view0, R.id.tv_save_address, "field 'mSaveAddress'");
        // The view is kept on the unbinder because unbindFields nulls the target's field, yet
        // still needs the view to remove its listener.
        unbinder.view0 = view0;
        // Every click on this view is routed to target.onClick, which tells the buttons apart by
        // view id.
        view0.setOnClickListener(new SaveAddressClickListener(this, target));
        target.mReceiverName = (PersonalEditItemView) finder.castView((View) finder.findRequiredView(source, R.id.peiv_receiver_name, "field 'mReceiverName'"), R.id.peiv_receiver_name, "field 'mReceiverName'");
        target.mReceiverPhone = (PersonalEditItemView) finder.castView((View) finder.findRequiredView(source, R.id.peiv_receiver_phone, "field 'mReceiverPhone'"), R.id.peiv_receiver_phone, "field 'mReceiverPhone'");
        View view1;

        view1 = (View) finder.findRequiredView(source, R.id.peiv_district, "field 'mDistrict' and method 'onClick'");
        target.mDistrict = (PersonalItemView) finder.castView(view1, R.id.peiv_district, "field 'mDistrict'");
        unbinder.view1 = view1;
        view1.setOnClickListener(new DistrictClickListener(this, target));
        target.mPersonalTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_title, "field 'mPersonalTitle'"), R.id.tv_personal_title, "field 'mPersonalTitle'");
        target.mAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.peiv_address, "field 'mAddress'"), R.id.peiv_address, "field 'mAddress'");
        target.mAddressRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_address_root, "field 'mAddressRoot'"), R.id.rl_address_root, "field 'mAddressRoot'");
        target.mContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'mContent'"), R.id.ll_content, "field 'mContent'");
        target.mAddressContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_address_container, "field 'mAddressContainer'"), R.id.rl_address_container, "field 'mAddressContainer'");
        // line1 is kept as a plain View, so no cast is needed.
        target.line1 = (View) finder.findRequiredView(source, R.id.line1, "field 'line1'");

        View view2;

        view2 = (View) finder.findRequiredView(source, R.id.tv_delete_address, "field 'mDeleteContainer' and method 'onClick'");
        target.mDeleteContainer = (TextView) finder.castView(view2, R.id.tv_delete_address, "field 'mDeleteContainer'");
        unbinder.view2 = view2;
        view2.setOnClickListener(new DeleteAddressClickListener(this, target));

        return unbinder;

    }

    /**
     * Creating the unbinder through this hook lets a subclass return its own InnerUnbinder
     * subclass with more fields to clear.
     */
    protected InnerUnbinder<T> OnCreateUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
    /**
     * Holds the target until unbind, plus the three views whose click listeners must be detached.
     * A null target marks the bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends DeliveryEditFragment> implements Unbinder {
        private T target;
        View view0;
        View view1;
        View view2;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call finds target null and throws rather than clearing the fields
            // twice.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindFields(target);
            // Nulling the target only after unbindFields has run keeps the cleared state from
            // being marked while fields are still being reset.
            target = null;
        }

        /**
         * Each listener is removed before its field is nulled, because the field and the stored
         * view refer to the same widget.
         */
        protected void unbindFields(T target) {
            view0.setOnClickListener(null);
            target.mSaveAddress = null;
            target.mReceiverName = null;
            target.mReceiverPhone = null;
            view1.setOnClickListener(null);
            target.mDistrict = null;
            target.mPersonalTitle = null;
            target.mAddress = null;
            target.mAddressRoot = null;
            target.mContent = null;
            target.mAddressContainer = null;
            target.line1 = null;
            view2.setOnClickListener(null);
            target.mDeleteContainer = null;

        }
    }

    /**
     * Sends debounced clicks on the save button to the fragment. The base class decides when a
     * click is passed on to doClick.
     */
    static class SaveAddressClickListener extends DebouncingOnClickListener {
        final DeliveryEditFragment$$ViewBinder binder;
        final DeliveryEditFragment target;

        SaveAddressClickListener(DeliveryEditFragment$$ViewBinder binder, DeliveryEditFragment target) {
            super();
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onClick(view);
        }
    }

    /**
     * Sends debounced clicks on the district row to the fragment's onClick.
     */
    static class DistrictClickListener extends DebouncingOnClickListener {
        final DeliveryEditFragment$$ViewBinder binder;
        final DeliveryEditFragment target;

        DistrictClickListener(DeliveryEditFragment$$ViewBinder binder, DeliveryEditFragment target) {
            super();
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onClick(view);
        }
    }

    /**
     * Sends debounced clicks on the delete button to the fragment's onClick.
     */
    static class DeleteAddressClickListener extends DebouncingOnClickListener {
        final DeliveryEditFragment$$ViewBinder binder;
        final DeliveryEditFragment target;

        DeleteAddressClickListener(DeliveryEditFragment$$ViewBinder binder, DeliveryEditFragment target) {
            super();
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onClick(view);
        }
    }
}
