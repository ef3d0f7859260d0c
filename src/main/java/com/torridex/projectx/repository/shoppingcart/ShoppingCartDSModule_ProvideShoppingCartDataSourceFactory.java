/*
 * Adapts ShoppingCartDSModule's provide method to Dagger's Factory, holding the module and calling
 * it on each get.
 */
package com.torridex.projectx.repository.shoppingcart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped factory: each get calls the module again. Caching comes from the ScopedProvider that
 * wraps it.
 */
public final class ShoppingCartDSModule_ProvideShoppingCartDataSourceFactory
    implements Factory<IShoppingCartDataSource> {
  private final ShoppingCartDSModule module;

  public ShoppingCartDSModule_ProvideShoppingCartDataSourceFactory(ShoppingCartDSModule module) {
    // Checked only when assertions are enabled; the component's Builder always passes a module.
    assert module != null;
    this.module = module;
  }

  @Override
  public IShoppingCartDataSource get() {
    // A null from the module fails here with this message, instead of surfacing later where the
    // data source is used.
    return Preconditions.checkNotNull(
        module.provideShoppingCartDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IShoppingCartDataSource> create(ShoppingCartDSModule module) {
    return new ShoppingCartDSModule_ProvideShoppingCartDataSourceFactory(module);
  }
}
