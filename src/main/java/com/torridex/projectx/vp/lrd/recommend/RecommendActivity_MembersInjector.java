/*
 * Sets a RecommendActivity's presenter field from the provider, either through injectMembers,
 * which throws for a null activity, or through the static injectPresenter. Each call takes a new
 * value from the provider, and with the component's presenter factory that means a new presenter
 * each time.
 */
package com.torridex.projectx.vp.lrd.recommend;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendActivity_MembersInjector implements MembersInjector<RecommendActivity> {
  private final Provider<RecommendPresenter> presenterProvider;

  public RecommendActivity_MembersInjector(Provider<RecommendPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecommendActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RecommendActivity> create(
      Provider<RecommendPresenter> presenterProvider) {
    return new RecommendActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      RecommendActivity instance, Provider<RecommendPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
