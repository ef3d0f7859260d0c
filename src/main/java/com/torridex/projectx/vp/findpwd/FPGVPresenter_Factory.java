/*
 * Dagger factory for FPGVPresenter: get() asks each provider for a value, builds the presenter
 * from the repository and the view, and passes it through the members injector before returning
 * it. Nothing is cached, so each get() yields a separate presenter with its own view link. The
 * three providers are fixed at construction and shared by every get().
 */
package com.torridex.projectx.vp.findpwd;

import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new presenter from the two providers, then runs member injection on it.
 */
public final class FPGVPresenter_Factory implements Factory<FPGVPresenter> {
  private final MembersInjector<FPGVPresenter> membersInjector;
  private final Provider<UserDSRepository> userRepositoryProvider;
  private final Provider<FindPwdContract.GetValidateView> viewProvider;

  public FPGVPresenter_Factory(MembersInjector<FPGVPresenter> membersInjector, Provider<UserDSRepository> userRepositoryProvider, Provider<FindPwdContract.GetValidateView> viewProvider) {  
    // These checks only run when assertions are enabled; otherwise a null argument is stored as it
    // is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public FPGVPresenter get() {  
    // Member injection calls bindView, so the view is linked to this instance before it is
    // returned.
    return MembersInjectors.injectMembers(membersInjector, new FPGVPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Static entry point that does exactly what the constructor does.
   */
  public static Factory<FPGVPresenter> create(MembersInjector<FPGVPresenter> membersInjector, Provider<UserDSRepository> userRepositoryProvider, Provider<FindPwdContract.GetValidateView> viewProvider) {  
    return new FPGVPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
