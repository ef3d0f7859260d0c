/*
 * Builds a new register presenter on each get. It fetches the repository and the view from their
 * providers, constructs the presenter, and then runs the members injector on it before returning
 * it. That last step calls initPresenter, so the view already has its presenter set by the time
 * the caller receives the instance. The constructor asserts that each dependency is non-null,
 * which only has an effect when Java assertions are enabled.
 */
package com.torridex.projectx.vp.lrd.register;

import com.torridex.projectx.repository.register.RegisterDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;
  private final Provider<RegisterDSRepository> repositoryProvider;
  private final Provider<RegisterContract.View> viewProvider;

  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> membersInjector,
      Provider<RegisterDSRepository> repositoryProvider,
      Provider<RegisterContract.View> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RegisterPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new RegisterPresenter(repositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> membersInjector,
      Provider<RegisterDSRepository> repositoryProvider,
      Provider<RegisterContract.View> viewProvider) {
    return new RegisterPresenter_Factory(membersInjector, repositoryProvider, viewProvider);
  }
}
