/*
 * Dagger component interface that fills FindPwdActivity's injected members. DaggerFPGVComponent
 * implements it and must be given both the module and the user component before build.
 */
package com.torridex.projectx.vp.findpwd;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.user.UserDSComponent;

import dagger.Component;

/**
 * The repository comes from UserDSComponent and the view from FPGVPresenterModule. FindPwdActivity
 * is the only injection target.
 */
@PreActivityScope
@Component(modules = FPGVPresenterModule.class, dependencies = UserDSComponent.class)
public interface FPGVComponent {
    void inject(FindPwdActivity activity);
}
