/*
 * Runs ShoppingMallPresenter's method injection by calling bindView, so the presenter registers
 * itself with its view; injectMembers also rejects a null instance with NullPointerException.
 */
package com.torridex.projectx.vp.main.shopping;

import dagger.MembersInjector;

public final class ShoppingMallPresenter_MembersInjector implements MembersInjector<ShoppingMallPresenter> {
  public ShoppingMallPresenter_MembersInjector() {}

  public static MembersInjector<ShoppingMallPresenter> create() {
    return new ShoppingMallPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(ShoppingMallPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bindView();
  }

  public static void injectPresenter(ShoppingMallPresenter instance) {
    instance.bindView();
  }
}
