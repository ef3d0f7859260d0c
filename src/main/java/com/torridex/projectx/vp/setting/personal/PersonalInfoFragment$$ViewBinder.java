/*
 * Binds the personal-info fragment's views by resource id and stores them into the fragment's
 * fields. It also routes clicks on the portrait and the modify button through debouncing listeners
 * to the fragment's single onClick. bind returns an InnerUnbinder that remembers the two clickable
 * views, so unbind can detach their listeners and null every bound field. unbind works once; a
 * second call throws. createUnbinder is protected, so a subclass can supply its own unbinder.
 */
package com.torridex.projectx.vp.setting.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class PersonalInfoFragment$$ViewBinder<T extends PersonalInfoFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as
        // that view is found.
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // The portrait view is kept in a local because it is used three times: cast into the
        // field, recorded on the unbinder and given a listener. The description string names the
        // field and method for the error raised when the id is missing from the layout.
        View view = finder.findRequiredView(source, R.id.civ_personal_portrait, "field \'mPortrait\' and method \'onClick\'");
        target.mPortrait = finder.castView(view, R.id.civ_personal_portrait, "field \'mPortrait\'");
        unbinder.portraitView = view;
        view.setOnClickListener(new PortraitClickListener(this, target));
        target.mNickname = finder.castView(finder.findRequiredView(source, R.id.piv_personal_nickname, "field \'mNickname\'"), R.id.piv_personal_nickname, "field \'mNickname\'");
        target.mName = finder.castView(finder.findRequiredView(source, R.id.piv_personal_name, "field \'mName\'"), R.id.piv_personal_name, "field \'mName\'");
        target.mMobilephone = finder.castView(finder.findRequiredView(source, R.id.piv_personal_mobilephone, "field \'mMobilephone\'"), R.id.piv_personal_mobilephone, "field \'mMobilephone\'");
        target.mWechat = finder.castView(finder.findRequiredView(source, R.id.piv_personal_wechat, "field \'mWechat\'"), R.id.piv_personal_wechat, "field \'mWechat\'");
        target.mAddress = finder.castView(finder.findRequiredView(source, R.id.piv_personal_address, "field \'mAddress\'"), R.id.piv_personal_address, "field \'mAddress\'");
        target.mLabel = finder.castView(finder.findRequiredView(source, R.id.piv_personal_label, "field \'mLabel\'"), R.id.piv_personal_label, "field \'mLabel\'");
        target.mDetailAddress = finder.castView(finder.findRequiredView(source, R.id.piv_personal_detail_address, "field \'mDetailAddress\'"), R.id.piv_personal_detail_address, "field \'mDetailAddress\'");
        // The same local is reused for the modify button, following the portrait's pattern.
        view = finder.findRequiredView(source, R.id.tv_personal_modify, "field \'mModify\' and method \'onClick\'");
        target.mModify = finder.castView(view, R.id.tv_personal_modify, "field \'mModify\'");
        unbinder.modifyView = view;
        view.setOnClickListener(new ModifyClickListener(this, target));
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind; a null target marks the bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends PersonalInfoFragment> implements Unbinder {
        View portraitView;
        View modifyView;
        private T target;

        protected InnerUnbinder(T target) {
            super();
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind lands here, because the target was nulled by the first.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            this.clearFields(this.target);
            // Nulled only after clearFields has run, so a repeated call hits the check above
            // instead of clearing twice.
            this.target = null;
        }

        /**
         * Listeners are detached from the recorded views before the fields are nulled, mirroring
         * the order used in bind.
         */
        protected void clearFields(T target) {
            this.portraitView.setOnClickListener(null);
            target.mPortrait = null;
            target.mNickname = null;
            target.mName = null;
            target.mMobilephone = null;
            target.mWechat = null;
            target.mAddress = null;
            target.mLabel = null;
            target.mDetailAddress = null;
            this.modifyView.setOnClickListener(null);
            target.mModify = null;
        }
    }

    /**
     * DebouncingOnClickListener decides when doClick runs. doClick forwards the view to the
     * fragment's onClick, which tells the portrait apart from the modify button by view id.
     */
    static class PortraitClickListener extends DebouncingOnClickListener {
        final PersonalInfoFragment$$ViewBinder binder;
        final PersonalInfoFragment fragment;

        PortraitClickListener(PersonalInfoFragment$$ViewBinder binder, PersonalInfoFragment fragment) {
            super();
            this.binder = binder;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onClick(view);
        }
    }

    /**
     * The modify button's listener reaches the same fragment handler as the portrait's, so both
     * rely on the id switch inside onClick.
     */
    static class ModifyClickListener extends DebouncingOnClickListener {
        final PersonalInfoFragment$$ViewBinder binder;
        final PersonalInfoFragment fragment;

        ModifyClickListener(PersonalInfoFragment$$ViewBinder binder, PersonalInfoFragment fragment) {
            super();
            this.binder = binder;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onClick(view);
        }
    }

}
