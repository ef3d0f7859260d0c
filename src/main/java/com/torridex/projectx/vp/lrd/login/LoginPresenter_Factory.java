/*
 * Builds a new LoginPresenter on every get() call. It takes a repository and a view from the two
 * providers and passes them to the constructor. It then hands the new object to the members
 * injector, which calls attachPresenter before the presenter is returned. The static create method
 * is how a component gets this factory.
 */
package com.torridex.projectx.vp.lrd.login;

import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<UserDSRepository> userRepositoryProvider;

  private final Provider<LoginContract.View> viewProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<UserDSRepository> userRepositoryProvider,
      Provider<LoginContract.View> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    // Member injection needs the finished instance, so the constructor must run first;
    // MembersInjectors.injectMembers returns that same instance once the injector has run on it.
    return MembersInjectors.injectMembers(
            membersInjector, new LoginPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<UserDSRepository> userRepositoryProvider,
      Provider<LoginContract.View> viewProvider) {
    return new LoginPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
