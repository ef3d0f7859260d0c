/*
 * Dagger factory for OrderListPresenter. get builds a presenter from the provided ListView and
 * OrderDSRepository and then runs the members injector on it, so attachToView has given the
 * presenter to its view before the instance is returned.
 */
package com.torridex.projectx.vp.order;

import com.torridex.projectx.repository.order.OrderDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final MembersInjector<OrderListPresenter> membersInjector;
  private final Provider<OrderContract.ListView> listViewProvider;
  private final Provider<OrderDSRepository> repositoryProvider;

  public OrderListPresenter_Factory(
      MembersInjector<OrderListPresenter> membersInjector,
      Provider<OrderContract.ListView> listViewProvider,
      Provider<OrderDSRepository> repositoryProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert listViewProvider != null;
    this.listViewProvider = listViewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderListPresenter get() {
    // injectMembers returns the instance it was given, so the cast only restores its static type.
    return (OrderListPresenter)
        MembersInjectors.injectMembers(
            membersInjector,
            new OrderListPresenter(listViewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<OrderListPresenter> create(
      MembersInjector<OrderListPresenter> membersInjector,
      Provider<OrderContract.ListView> listViewProvider,
      Provider<OrderDSRepository> repositoryProvider) {
    return new OrderListPresenter_Factory(membersInjector, listViewProvider, repositoryProvider);
  }
}
