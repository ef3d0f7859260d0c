/*
 * Dagger component that builds the presenter for FPModifyPwdFragment.
 * FPModifyPwdFragment.initViews creates a new one on each call, passing a UserDSComponent and a
 * module that holds the fragment.
 */
package com.torridex.projectx.vp.findpwd;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.user.UserDSComponent;

import dagger.Component;

/**
 * The repository comes from UserDSComponent and the view from FPMPPresenterModule. FPModifyPwdFragment
 * is the only injection target.
 */
@PreActivityScope
@Component(modules = FPMPPresenterModule.class, dependencies = UserDSComponent.class)
public interface FPMPComponent {
    void inject(FPModifyPwdFragment fragment);
}
