/*
 * Dagger component contract that supplies LRDActivity's fields from LoginPresenterModule and a
 * UserDSComponent dependency, under PreActivityScope.
 */
package com.torridex.projectx.vp.lrd.login;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.vp.lrd.LRDActivity;

import dagger.Component;

@PreActivityScope
@Component(modules = LoginPresenterModule.class, dependencies = UserDSComponent.class)
public interface LoginComponent {
    void inject(LRDActivity activity);
}
