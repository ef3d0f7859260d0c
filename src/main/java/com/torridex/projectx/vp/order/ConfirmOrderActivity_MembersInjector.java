/*
 * Sets the presenter field of a ConfirmOrderActivity from a Provider. The component builds it once
 * and calls injectMembers during inject.
 */
package com.torridex.projectx.vp.order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmOrderActivity_MembersInjector implements MembersInjector<ConfirmOrderActivity> {
  private final Provider<OrderPresenter> presenterProvider;

  public ConfirmOrderActivity_MembersInjector(Provider<OrderPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmOrderActivity> create(Provider<OrderPresenter> presenterProvider) {  
      return new ConfirmOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfirmOrderActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the presenter is whatever the provider returns at
    // that moment.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this helper has no null check for instance.
   */
  public static void injectPresenter(ConfirmOrderActivity instance, Provider<OrderPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
