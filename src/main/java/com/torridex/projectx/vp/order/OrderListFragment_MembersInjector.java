/*
 * Fills the fragment's presenter field with whatever the Provider returns. The instance method and
 * the static helper both call provider.get on every injection.
 */
package com.torridex.projectx.vp.order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListFragment_MembersInjector implements MembersInjector<OrderListFragment> {
  private final Provider<OrderListPresenter> provider;

  public OrderListFragment_MembersInjector(Provider<OrderListPresenter> provider) {
    // This check runs only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(OrderListFragment instance) {
    // Only the instance method rejects a null fragment with a message. The static helper
    // dereferences it directly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

  public static MembersInjector<OrderListFragment> create(Provider<OrderListPresenter> provider) {
    return new OrderListFragment_MembersInjector(provider);
  }

  public static void injectMembers(OrderListFragment instance, Provider<OrderListPresenter> provider) {
    instance.presenter = provider.get();
  }
}
