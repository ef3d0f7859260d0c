/*
 * Sets the activity's presenter field from a presenter provider. The component creates this
 * injector with its presenter provider and calls `injectMembers` when it injects the activity.
 * Each call asks the provider again for a presenter.
 */
package com.torridex.projectx.vp.gooddetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodDetailActivity_MembersInjector implements MembersInjector<GoodDetailActivity> {
  private final Provider<GoodDetailPresenter> presenterProvider;

  public GoodDetailActivity_MembersInjector(Provider<GoodDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GoodDetailActivity> create(
      Provider<GoodDetailPresenter> presenterProvider) {
    return new GoodDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GoodDetailActivity instance) {
    // A null activity is rejected with an explicit message rather than failing on the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      GoodDetailActivity instance, Provider<GoodDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
