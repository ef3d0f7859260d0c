/*
 * Fills MainActivity's view fields from the inflated hierarchy and returns an unbinder that later
 * clears them. Each field is looked up by its layout id and required to exist, then narrowed to
 * the field's declared widget type where that type is more specific than View. bind must run after
 * the activity's layout is in place. The returned unbinder may be used once, and a second unbind
 * call fails.
 */
package com.torridex.projectx.vp.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder only keeps the target; it is created first and returned after all twelve
        // fields are set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given field description if the id is absent, and
        // castView then narrows the View to the field's type, naming the field if the cast does
        // not fit.
        target.mDiscovery = finder.castView(finder.findRequiredView(source, R.id.rb_discovery, "field 'mDiscovery'"), R.id.rb_discovery, "field 'mDiscovery'");
        target.mFocus = finder.castView(finder.findRequiredView(source, R.id.rb_focus, "field 'mFocus'"), R.id.rb_focus, "field 'mFocus'");
        target.mShopping = finder.castView(finder.findRequiredView(source, R.id.rb_shopping, "field 'mShopping'"), R.id.rb_shopping, "field 'mShopping'");
        target.mMessage = finder.castView(finder.findRequiredView(source, R.id.rb_message, "field 'mMessage'"), R.id.rb_message, "field 'mMessage'");
        target.mOwner = finder.castView(finder.findRequiredView(source, R.id.rb_owner, "field 'mOwner'"), R.id.rb_owner, "field 'mOwner'");
        target.mRadioGroup = finder.castView(finder.findRequiredView(source, R.id.rg_main, "field 'mRadioGroup'"), R.id.rg_main, "field 'mRadioGroup'");
        // The dot views are declared as plain View, so they are assigned without castView.
        target.mDiscoveryPoint = finder.findRequiredView(source, R.id.v_discovery, "field 'mDiscoveryPoint'");
        target.mFocusPoint = finder.findRequiredView(source, R.id.v_focus, "field 'mFocusPoint'");
        target.mShoppingPoint = finder.findRequiredView(source, R.id.v_shopping, "field 'mShoppingPoint'");
        target.mMessagePoint = finder.findRequiredView(source, R.id.v_message, "field 'mMessagePoint'");
        target.mOwnerPoint = finder.findRequiredView(source, R.id.v_owner, "field 'mOwnerPoint'");
        target.mContainer = finder.castView(finder.findRequiredView(source, R.id.fl_main_container, "field 'mContainer'"), R.id.fl_main_container, "field 'mContainer'");
        return unbinder;
    }

    /**
     * Protected so that a binder for a subclass can return an unbinder that also clears the
     * subclass's own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a repeated call throws instead of
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);
            target = null;
        }

        /**
         * Clears exactly the twelve fields bind assigns, so the activity no longer refers to the
         * views.
         */
        protected void clearBindings(T target) {
            target.mDiscovery = null;
            target.mFocus = null;
            target.mShopping = null;
            target.mMessage = null;
            target.mOwner = null;
            target.mRadioGroup = null;
            target.mDiscoveryPoint = null;
            target.mFocusPoint = null;
            target.mShoppingPoint = null;
            target.mMessagePoint = null;
            target.mOwnerPoint = null;
            target.mContainer = null;
        }
    }
}
