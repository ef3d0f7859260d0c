/*
 * Declares the entry point that hands out the shopping-cart repository, wired from
 * ShoppingCartDSModule.
 */
package com.torridex.projectx.repository.shoppingcart;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton scope: repeated calls on one component return the same repository.
 */
@Singleton
@Component(modules = ShoppingCartDSModule.class)
public interface ShoppingCartDSComponent {

    ShoppingCartDSRepository getRepository();
}
