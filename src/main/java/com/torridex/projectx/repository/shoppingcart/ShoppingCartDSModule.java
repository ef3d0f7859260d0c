/*
 * Tells Dagger how to create the shopping-cart data source behind its interface.
 */
package com.torridex.projectx.repository.shoppingcart;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ShoppingCartDSModule {
    /**
     * Singleton, so one data source, which holds the pending callbacks, exists per component.
     */
    @Singleton
    @Provides
    IShoppingCartDataSource provideShoppingCartDataSource() {
        // Each call makes a new ShoppingCartDataSource; sharing comes only from the scope.
        return new ShoppingCartDataSource();
    }
}
