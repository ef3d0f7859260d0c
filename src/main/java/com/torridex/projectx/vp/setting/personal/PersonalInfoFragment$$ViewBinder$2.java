package com.torridex.projectx.vp.setting.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards modify-button clicks to the same onClick, which tells the two apart by view id.
 */
class PersonalInfoFragment$$ViewBinder$2 extends DebouncingOnClickListener {
    final PersonalInfoFragment$$ViewBinder binder;
    final PersonalInfoFragment fragment;

    PersonalInfoFragment$$ViewBinder$2(PersonalInfoFragment$$ViewBinder binder, PersonalInfoFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
