/*
 * Sets the fragment's presenter field from a Provider. injectMembers and the static
 * injectPresenter both assign presenterProvider.get(); only injectMembers checks for a null
 * instance.
 */
package com.torridex.projectx.vp.setting.personal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalModifyFragment_MembersInjector implements MembersInjector<PersonalModifyFragment> {
  private final Provider<PersonalInfoPresenter> presenterProvider;

  public PersonalModifyFragment_MembersInjector(Provider<PersonalInfoPresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PersonalModifyFragment instance) {
  // A null fragment is rejected before the provider is called.
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PersonalModifyFragment> create(Provider<PersonalInfoPresenter> presenterProvider) {
    return new PersonalModifyFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(PersonalModifyFragment instance, Provider<PersonalInfoPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
