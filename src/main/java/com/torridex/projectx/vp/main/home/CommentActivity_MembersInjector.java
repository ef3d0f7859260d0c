/*
 * Sets CommentActivity's presenter field from a provider. DaggerHomeComponent creates one of these
 * and calls injectMembers from its inject(CommentActivity).
 */
package com.torridex.projectx.vp.main.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentActivity_MembersInjector
    implements MembersInjector<CommentActivity> {
  private final Provider<HomePresenter> presenterProvider;

  public CommentActivity_MembersInjector(Provider<HomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new CommentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes whatever the provider returns at the moment of injection.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CommentActivity instance, Provider<HomePresenter> presenterProvider) {
    // Static variant with no null check, so a null instance fails on the field write.
    instance.presenter = presenterProvider.get();
  }
}
