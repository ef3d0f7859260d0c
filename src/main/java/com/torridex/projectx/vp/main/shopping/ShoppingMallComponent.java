/*
 * Declares the injector for ShoppingMallFragment, taking its view from ShoppingMallViewModule and
 * its repository from the MallDSComponent dependency, which callers must pass to the builder.
 */
package com.torridex.projectx.vp.main.shopping;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.mall.MallDSComponent;
import com.torridex.projectx.repository.user.UserDSModule;

import dagger.Component;

@PreActivityScope
@Component(
        modules = {ShoppingMallViewModule.class, UserDSModule.class},
        dependencies = MallDSComponent.class)
public interface ShoppingMallComponent {
    void inject(ShoppingMallFragment shoppingMallFragment);
}
