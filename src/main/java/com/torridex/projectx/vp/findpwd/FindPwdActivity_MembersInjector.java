/*
 * Sets FindPwdActivity's presenter field from an FPGVPresenter provider, drawing one value per
 * call. injectMembers throws NullPointerException on a null activity, while the static
 * injectPresenter does no check. A null provider fails the assert when assertions are enabled.
 */
package com.torridex.projectx.vp.findpwd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPwdActivity_MembersInjector implements MembersInjector<FindPwdActivity> {
  private final Provider<FPGVPresenter> presenterProvider;

  public FindPwdActivity_MembersInjector(Provider<FPGVPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FindPwdActivity> create(Provider<FPGVPresenter> presenterProvider) {  
    return new FindPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FindPwdActivity instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(FindPwdActivity instance, Provider<FPGVPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
