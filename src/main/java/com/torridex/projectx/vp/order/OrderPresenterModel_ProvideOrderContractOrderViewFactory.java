/*
 * Dagger factory that returns the OrderView held by an OrderPresenterModel on each get.
 * Preconditions.checkNotNull throws when the module was built with a ListView, because orderView
 * is then null.
 */
package com.torridex.projectx.vp.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderPresenterModel_ProvideOrderContractOrderViewFactory
    implements Factory<OrderContract.OrderView> {
  private final OrderPresenterModel module;

  public OrderPresenterModel_ProvideOrderContractOrderViewFactory(OrderPresenterModel module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderContract.OrderView get() {
    return (OrderContract.OrderView)
        Preconditions.checkNotNull(
            module.provideOrderView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.OrderView> create(OrderPresenterModel module) {
    return new OrderPresenterModel_ProvideOrderContractOrderViewFactory(module);
  }
}
