/*
 * Dagger component in the per-activity scope that builds the cart presenter from
 * ShoppingCarPresenterModule. It takes the repository from ShoppingCartDSComponent and injects
 * ShoppingCartActivity.
 */
package com.torridex.projectx.vp.shoppingcart;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.shoppingcart.ShoppingCartDSComponent;

import dagger.Component;

@PreActivityScope
@Component(modules = ShoppingCarPresenterModule.class,dependencies = {
        ShoppingCartDSComponent.class
})
public interface ShoppingCartComponent {
	void inject(ShoppingCartActivity activity);
}
