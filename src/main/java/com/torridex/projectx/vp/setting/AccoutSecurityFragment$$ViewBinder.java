/*
 * Binds the account-security fragment's three views by resource id and sends clicks on the
 * modify-password row to the fragment's onClick. The returned InnerUnbinder keeps that clicked
 * view so it can detach the listener later. bind needs the fragment's view hierarchy as source.
 * unbind may run only once, and afterwards the fragment's view fields are null again.
 */
package com.torridex.projectx.vp.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.PersonalItemView;

public class AccoutSecurityFragment$$ViewBinder<T extends AccoutSecurityFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        AccoutSecurityFragment$$ViewBinder.InnerUnbinder unbinder =
                createUnbinder(target);
        // findRequiredView fails with the given description string when the id is not in source,
        // so every id used here must exist in the bound layout.
        target.mMemberName =
                finder.castView((View) finder.findRequiredView(source, R.id.piv_security_member_name, "field 'mMemberName'"), R.id.piv_security_member_name, "field 'mMemberName'");
        target.mMemeberName =
                finder.castView((View) finder.findRequiredView(source, R.id.ect_security_memeber_name, "field 'mMemeberName'"), R.id.ect_security_memeber_name, "field 'mMemeberName'");
        View view;
        // The modify-password row is looked up once and the same view is used three times: cast
        // into mModifyPwd, stored on the unbinder, and given the click listener.
        view =
                (View) finder.findRequiredView(source, R.id.piv_security_modify_pwd, "field 'mModifyPwd' and method 'onClick'");
        target.mModifyPwd =
                finder.castView(view, R.id.piv_security_modify_pwd, "field 'mModifyPwd'");
        unbinder.clickView =
                view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap opens the password screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    protected AccoutSecurityFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(
            T target) {
        return new AccoutSecurityFragment$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends AccoutSecurityFragment> implements Unbinder {
        private T target;

        View clickView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target also serves as the bound flag: it is nulled after the first unbind, so a
            // second call throws instead of clearing the fields again.
            if(target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindFields(target);
            target = null;
        }

        protected void unbindFields(T target) {
            target.mMemberName = null;
            target.mMemeberName = null;
            // clickView is the same view as mModifyPwd. Its listener holds target, so removing the
            // listener drops that reference before the field is cleared.
            clickView.setOnClickListener(null);
            target.mModifyPwd = null;
        }
    }
}
