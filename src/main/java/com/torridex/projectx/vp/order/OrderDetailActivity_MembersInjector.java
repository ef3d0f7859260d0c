/*
 * Sets the presenter field of an OrderDetailActivity from a Provider of OrderListPresenter, not
 * OrderPresenter. injectMembers rejects a null activity first. The static injectPresenter assigns
 * the field with no null check.
 */
package com.torridex.projectx.vp.order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<OrderListPresenter> presenterProvider;

  public OrderDetailActivity_MembersInjector(Provider<OrderListPresenter> presenterProvider) {  
    // This check only runs when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(Provider<OrderListPresenter> presenterProvider) {  
    return new OrderDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether the presenter is shared depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(OrderDetailActivity instance, Provider<OrderListPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
