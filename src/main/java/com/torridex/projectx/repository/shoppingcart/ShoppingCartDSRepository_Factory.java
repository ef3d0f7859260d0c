/*
 * Dagger factory that builds a ShoppingCartDSRepository from whatever the IShoppingCartDataSource
 * provider returns at the moment get is called.
 */
package com.torridex.projectx.repository.shoppingcart;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingCartDSRepository_Factory implements Factory<ShoppingCartDSRepository> {
  /**
   * Queried once per get and never at construction, so the data source is resolved lazily.
   */
  private final Provider<IShoppingCartDataSource> dataSourceProvider;

  public ShoppingCartDSRepository_Factory(Provider<IShoppingCartDataSource> dataSourceProvider) {
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ShoppingCartDSRepository get() {
    // Builds a new repository on every get. The single shared instance comes from the component's
    // ScopedProvider.
    return new ShoppingCartDSRepository(dataSourceProvider.get());
  }

  /**
   * Same as the constructor, but typed as Factory so callers depend only on the interface.
   */
  public static Factory<ShoppingCartDSRepository> create(
      Provider<IShoppingCartDataSource> dataSourceProvider) {
    return new ShoppingCartDSRepository_Factory(dataSourceProvider);
  }
}
