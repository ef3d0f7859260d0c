package com.torridex.projectx.vp.setting.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards portrait clicks to the fragment's onClick. The debouncing base ignores extra taps that
 * arrive in quick succession.
 */
class PersonalInfoFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final PersonalInfoFragment$$ViewBinder binder;
    final PersonalInfoFragment fragment;

    PersonalInfoFragment$$ViewBinder$1(PersonalInfoFragment$$ViewBinder binder, PersonalInfoFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
