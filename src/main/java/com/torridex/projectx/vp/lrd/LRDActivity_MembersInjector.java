/*
 * Sets LRDActivity's loginPresenter field from a provider, calling the provider's get once per
 * injection.
 */
package com.torridex.projectx.vp.lrd;

import com.torridex.projectx.vp.lrd.login.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LRDActivity_MembersInjector implements MembersInjector<LRDActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public LRDActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {  
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LRDActivity> create(Provider<LoginPresenter> loginPresenterProvider) {  
      return new LRDActivity_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LRDActivity instance) {  
    // A null activity fails here with NullPointerException instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginPresenter = loginPresenterProvider.get();
  }

  /**
   * Static variant that takes the provider per call and, unlike injectMembers, has no null check
   * on instance.
   */
  public static void injectLoginPresenter(LRDActivity instance, Provider<LoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
