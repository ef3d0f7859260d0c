/*
 * Dagger factory that returns the ListView held by an OrderPresenterModel on each get. It throws
 * when the module was built with an OrderView, because listView is then null.
 */
package com.torridex.projectx.vp.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderPresenterModel_ProvideOrderListViewFactory
    implements Factory<OrderContract.ListView> {
  private final OrderPresenterModel module;

  public OrderPresenterModel_ProvideOrderListViewFactory(OrderPresenterModel module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderContract.ListView get() {
    return (OrderContract.ListView)
        Preconditions.checkNotNull(
            module.provideListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.ListView> create(OrderPresenterModel module) {
    return new OrderPresenterModel_ProvideOrderListViewFactory(module);
  }
}
