/*
 * Creates OwnerPresenter instances for DaggerOwnerComponent. Each get reads the current user
 * repository and view from their providers, calls the constructor, and then runs the presenter's
 * member injector. It keeps no instance, so every get yields a new presenter.
 */
package com.torridex.projectx.vp.main.owner;

import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OwnerPresenter_Factory implements Factory<OwnerPresenter> {
  private final MembersInjector<OwnerPresenter> membersInjector;
  private final Provider<UserDSRepository> userRepositoryProvider;
  private final Provider<OwnerContract.View> viewProvider;
  @Override
  public OwnerPresenter get() {
    return createPresenter();
  }
  public OwnerPresenter_Factory(
      MembersInjector<OwnerPresenter> membersInjector,
      Provider<UserDSRepository> userRepositoryProvider,
      Provider<OwnerContract.View> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * Members are injected after construction because attachView, which the injector runs, uses the
   * view field the constructor sets. The injected presenter is what is returned.
   */
  public OwnerPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new OwnerPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<OwnerPresenter> create(
      MembersInjector<OwnerPresenter> membersInjector,
      Provider<UserDSRepository> userRepositoryProvider,
      Provider<OwnerContract.View> viewProvider) {
    return new OwnerPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
