/*
 * Builds a new RecommendPresenter on every get() from the repository and view providers. It then
 * runs the members injector, which calls attachView, so the view receives the presenter before it
 * is returned.
 */
package com.torridex.projectx.vp.lrd.recommend;

import com.torridex.projectx.repository.recommend.RecommendDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecommendPresenter_Factory implements Factory<RecommendPresenter> {
  private final MembersInjector<RecommendPresenter> membersInjector;

  private final Provider<RecommendDSRepository> repositoryProvider;

  private final Provider<RecommendContract.View> viewProvider;

  public RecommendPresenter_Factory(
      MembersInjector<RecommendPresenter> membersInjector,
      Provider<RecommendDSRepository> repositoryProvider,
      Provider<RecommendContract.View> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RecommendPresenter get() {
    // attachView runs only after the constructor has set the repository and view, and
    // MembersInjectors.injectMembers returns that same presenter.
    return MembersInjectors.injectMembers(
            membersInjector, new RecommendPresenter(repositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<RecommendPresenter> create(
      MembersInjector<RecommendPresenter> membersInjector,
      Provider<RecommendDSRepository> repositoryProvider,
      Provider<RecommendContract.View> viewProvider) {
    return new RecommendPresenter_Factory(membersInjector, repositoryProvider, viewProvider);
  }
}
