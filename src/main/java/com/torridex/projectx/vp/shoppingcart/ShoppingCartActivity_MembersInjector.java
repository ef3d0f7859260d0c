/*
 * Sets the activity's presenter field from a provider, calling get once per injection.
 */
package com.torridex.projectx.vp.shoppingcart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingCartActivity_MembersInjector
    implements MembersInjector<ShoppingCartActivity> {
  private final Provider<ShoppingCartPresenter> presenterProvider;

  public ShoppingCartActivity_MembersInjector(Provider<ShoppingCartPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShoppingCartActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ShoppingCartActivity> create(
      Provider<ShoppingCartPresenter> presenterProvider) {
    return new ShoppingCartActivity_MembersInjector(presenterProvider);
  }

  /**
   * Performs the same field assignment without creating an injector object and without the null
   * check.
   */
  public static void injectMembers(
      ShoppingCartActivity instance, Provider<ShoppingCartPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
