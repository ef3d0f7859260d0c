/*
 * Returns the module's view on each get and turns a null from provideView into a
 * NullPointerException with the given message, because the binding is not marked nullable.
 */
package com.torridex.projectx.vp.main.shopping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShoppingMallViewModule_ProvideShoppingMallViewFactory
    implements Factory<ShoppingMallContract.View> {
  private final ShoppingMallViewModule module;

  public ShoppingMallViewModule_ProvideShoppingMallViewFactory(ShoppingMallViewModule module) {
    // This assert only runs when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ShoppingMallContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingMallContract.View> create(ShoppingMallViewModule module) {
    return new ShoppingMallViewModule_ProvideShoppingMallViewFactory(module);
  }
}
