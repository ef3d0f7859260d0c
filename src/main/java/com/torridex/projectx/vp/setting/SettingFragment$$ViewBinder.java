/*
 * Wires the settings screen's seven views into a SettingFragment. For each id it finds the
 * required view in the source, casts it and stores it in the matching fragment field. It also
 * records the raw view on an InnerUnbinder and attaches a debouncing click listener that forwards
 * to fragment.onClick. bind must run before the fragment uses any of those fields. The returned
 * Unbinder undoes the work once: it removes the listeners and nulls the fields, and a second
 * unbind throws IllegalStateException.
 */
package com.torridex.projectx.vp.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.NavigationCardView;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T fragment, Object source) {
        // The unbinder is created first so each view can be recorded on it as it is bound;
        // clearFields later expects all seven view fields to have been set here.
        InnerUnbinder<T> unbinder = createUnbinder(fragment);
        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field and method in that failure message; the same view object is then cast
        // and stored in the fragment field.
        view = (View) finder.findRequiredView(source, R.id.ncv_setting_user_info, "field 'mPersonalInfo' and method 'onClick'");
        fragment.mPersonalInfo = finder.castView(view, R.id.ncv_setting_user_info, "field 'mPersonalInfo'");
        unbinder.personalInfoView = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so rapid
        // taps reach onClick once; every listener in this method forwards to the same
        // fragment.onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View var) {
                fragment.onClick(var);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ncv_setting_address, "field 'mReceiverAddress' and method 'onClick'");
        fragment.mReceiverAddress = finder.castView(view, R.id.ncv_setting_address, "field 'mReceiverAddress'");
        unbinder.receiverAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View var) {
                fragment.onClick(var);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ncv_setting_account_security, "field 'mAccountSecure' and method 'onClick'");
        fragment.mAccountSecure = finder.castView(view, R.id.ncv_setting_account_security, "field 'mAccountSecure'");
        unbinder.accountSecureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View var) {
                fragment.onClick(var);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ncv_setting_general, "field 'mGeneral' and method 'onClick'");
        fragment.mGeneral = finder.castView(view, R.id.ncv_setting_general, "field 'mGeneral'");
        unbinder.generalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View var) {
                fragment.onClick(var);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ncv_setting_about_us, "field 'mAboutUs' and method 'onClick'");
        fragment.mAboutUs = finder.castView(view, R.id.ncv_setting_about_us, "field 'mAboutUs'");
        unbinder.aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View var) {
                fragment.onClick(var);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ncv_setting_feedback, "field 'mFeedback' and method 'onClick'");
        fragment.mFeedback = finder.castView(view, R.id.ncv_setting_feedback, "field 'mFeedback'");
        unbinder.feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View var) {
                fragment.onClick(var);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_setting_quit, "field 'mQuit' and method 'onClick'");
        fragment.mQuit = finder.castView(view, R.id.tv_setting_quit, "field 'mQuit'");
        unbinder.quitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View var) {
                fragment.onClick(var);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass can return its own InnerUnbinder, for example one whose clearFields
     * also clears further bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
        /**
         * Doubles as the bound flag: non-null from construction until unbind, null afterwards.
         */
        private T target;

        /**
         * The raw views are kept here rather than read back from the fragment, because clearFields
         * nulls the fragment fields and still needs these views to remove their listeners.
         */
        View personalInfoView;
        View receiverAddressView;
        View accountSecureView;
        View generalView;
        View aboutUsView;
        View feedbackView;
        View quitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind, since target is nulled at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * For each of the seven views the click listener is removed first, so the view no longer
         * holds the fragment through the anonymous listener, and then the fragment field is
         * nulled.
         */
        protected void clearFields(T target) {
            personalInfoView.setOnClickListener(null);
            target.mPersonalInfo = null;
            receiverAddressView.setOnClickListener(null);
            target.mReceiverAddress = null;
            accountSecureView.setOnClickListener(null);
            target.mAccountSecure = null;
            generalView.setOnClickListener(null);
            target.mGeneral = null;
            aboutUsView.setOnClickListener(null);
            target.mAboutUs = null;
            feedbackView.setOnClickListener(null);
            target.mFeedback = null;
            quitView.setOnClickListener(null);
            target.mQuit = null;
        }
    }
}
