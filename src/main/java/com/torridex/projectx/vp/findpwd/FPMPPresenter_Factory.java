/*
 * Dagger factory for FPMPPresenter: each get builds a new presenter from the repository and view
 * providers, then runs the members injector on it. The asserts reject null arguments when
 * assertions are enabled.
 */
package com.torridex.projectx.vp.findpwd;

import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FPMPPresenter_Factory implements Factory<FPMPPresenter> {
  private final MembersInjector<FPMPPresenter> membersInjector;
  private final Provider<UserDSRepository> userRepositoryProvider;
  private final Provider<FindPwdContract.FPModifyPwdView> viewProvider;

  public FPMPPresenter_Factory(MembersInjector<FPMPPresenter> membersInjector, Provider<UserDSRepository> userRepositoryProvider, Provider<FindPwdContract.FPModifyPwdView> viewProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public FPMPPresenter get() {  
    // Order matters: the constructor fills the fields first, and only then does member injection
    // call bindView, which needs the view already set.
    return MembersInjectors.injectMembers(membersInjector, new FPMPPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<FPMPPresenter> create(MembersInjector<FPMPPresenter> membersInjector, Provider<UserDSRepository> userRepositoryProvider, Provider<FindPwdContract.FPModifyPwdView> viewProvider) {  
    return new FPMPPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
