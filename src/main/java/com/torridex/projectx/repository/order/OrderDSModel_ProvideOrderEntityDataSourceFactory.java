/*
 * Adapts OrderDSModel.provideOrderEntityDataSource to the Factory interface so the component can
 * wrap it in a scoped provider.
 */
package com.torridex.projectx.repository.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDSModel_ProvideOrderEntityDataSourceFactory implements Factory<IOrderEntityDataSource> {
  private final OrderDSModel module;

  public OrderDSModel_ProvideOrderEntityDataSourceFactory(OrderDSModel module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IOrderEntityDataSource get() {
    // get calls the module on every call; one shared instance results only from the ScopedProvider
    // around it, and a null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideOrderEntityDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IOrderEntityDataSource> create(
      OrderDSModel module) {
    return new OrderDSModel_ProvideOrderEntityDataSourceFactory(module);
  }
}
