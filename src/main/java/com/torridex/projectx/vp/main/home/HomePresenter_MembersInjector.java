/*
 * Performs HomePresenter's method injection by calling bindPresenter. injectMembers throws
 * NullPointerException for a null instance, while the static injectPresenter calls bindPresenter
 * without that check.
 */
package com.torridex.projectx.vp.main.home;

import dagger.MembersInjector;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  @Override
  public void injectMembers(HomePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bindPresenter();
  }

  public static MembersInjector<HomePresenter> create() {
    return new HomePresenter_MembersInjector();
  }

  public static void injectPresenter(HomePresenter instance) {
    instance.bindPresenter();
  }
}
