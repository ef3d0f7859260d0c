/*
 * Declares the register screen's injector, built from the presenter module and the data-source
 * component; its only entry point fills a register fragment's fields.
 */
package com.torridex.projectx.vp.lrd.register;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.register.RegisterDSComponent;

import dagger.Component;

@PreActivityScope
@Component(modules = {RegisterPresenterModule.class}, dependencies = {RegisterDSComponent.class})
public interface RegisterComponent {

    void inject(RegisterFragment registerFragment);

}
