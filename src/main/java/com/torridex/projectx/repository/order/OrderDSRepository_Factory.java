/*
 * Builds OrderDSRepository from a data-source provider; get creates a new repository on each call,
 * so the single instance comes from the ScopedProvider around it in DaggerOrderDSComponent.
 */
package com.torridex.projectx.repository.order;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDSRepository_Factory implements Factory<OrderDSRepository> {
  private final Provider<IOrderEntityDataSource> dataSourceProvider;

  public OrderDSRepository_Factory(Provider<IOrderEntityDataSource> dataSourceProvider) {
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public OrderDSRepository get() {
    // The provider is read on each call; with the scoped provider, every repository gets the same
    // data source.
    return new OrderDSRepository(dataSourceProvider.get());
  }

  public static Factory<OrderDSRepository> create(
      Provider<IOrderEntityDataSource> dataSourceProvider) {
    return new OrderDSRepository_Factory(dataSourceProvider);
  }
}
