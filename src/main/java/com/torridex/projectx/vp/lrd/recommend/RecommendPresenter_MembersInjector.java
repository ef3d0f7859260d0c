/*
 * Calls RecommendPresenter's attachView after construction so the view gets a reference to the
 * presenter; injectMembers throws for null, while the static helper has no null check.
 */
package com.torridex.projectx.vp.lrd.recommend;

import dagger.MembersInjector;

public final class RecommendPresenter_MembersInjector implements MembersInjector<RecommendPresenter> {
  @Override
  public void injectMembers(RecommendPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }

  public static MembersInjector<RecommendPresenter> create() {
    return new RecommendPresenter_MembersInjector();
  }

  public static void injectPresenter(RecommendPresenter instance) {
    instance.attachView();
  }
}
