/*
 * Builds PersonalInfoPresenter for Dagger. Each get call takes the repository and view from their
 * providers, constructs a new presenter and runs the members injector on it, which calls
 * attachView. A new instance is returned on every call.
 */
package com.torridex.projectx.vp.setting.personal;

import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalInfoPresenter_Factory implements Factory<PersonalInfoPresenter> {
  private final MembersInjector<PersonalInfoPresenter> membersInjector;
  private final Provider<UserDSRepository> userRepositoryProvider;
  private final Provider<PersonalInfoContract.View> viewProvider;
  public PersonalInfoPresenter_Factory(
      MembersInjector<PersonalInfoPresenter> membersInjector,
      Provider<UserDSRepository> userRepositoryProvider,
      Provider<PersonalInfoContract.View> viewProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }
  @Override
  public PersonalInfoPresenter get() {
    // Injection runs after the constructor, so attachView sees a presenter that already holds its
    // repository and view.
    return MembersInjectors.injectMembers(membersInjector,
        new PersonalInfoPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }
  public static Factory<PersonalInfoPresenter> create(
      MembersInjector<PersonalInfoPresenter> membersInjector,
      Provider<UserDSRepository> userRepositoryProvider,
      Provider<PersonalInfoContract.View> viewProvider) {
    return new PersonalInfoPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
