/*
 * Sets the presenter field of an ExpressQueryActivity from a Provider of OrderPresenter.
 * injectMembers rejects a null activity before asking the provider. The static injectPresenter
 * sets the field directly, without that null check.
 */
package com.torridex.projectx.vp.order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpressQueryActivity_MembersInjector implements MembersInjector<ExpressQueryActivity> {
  private final Provider<OrderPresenter> presenterProvider;

  public ExpressQueryActivity_MembersInjector(Provider<OrderPresenter> presenterProvider) {  
    // This check only runs when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExpressQueryActivity> create(Provider<OrderPresenter> presenterProvider) {  
    return new ExpressQueryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExpressQueryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A presenter is fetched from the provider on each injection, not cached in this injector.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ExpressQueryActivity instance, Provider<OrderPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
