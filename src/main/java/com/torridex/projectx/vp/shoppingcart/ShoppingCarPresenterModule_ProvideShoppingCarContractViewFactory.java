/*
 * Supplies the cart view from a module, calling provideView on every get instead of caching the
 * result.
 */
package com.torridex.projectx.vp.shoppingcart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShoppingCarPresenterModule_ProvideShoppingCarContractViewFactory
    implements Factory<ShoppingCarContract.ShoppingCartView> {
  private final ShoppingCarPresenterModule module;

  public ShoppingCarPresenterModule_ProvideShoppingCarContractViewFactory(
      ShoppingCarPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShoppingCarContract.ShoppingCartView get() {
    // A module built with a null view makes this throw a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingCarContract.ShoppingCartView> create(
      ShoppingCarPresenterModule module) {
    return new ShoppingCarPresenterModule_ProvideShoppingCarContractViewFactory(module);
  }
}
