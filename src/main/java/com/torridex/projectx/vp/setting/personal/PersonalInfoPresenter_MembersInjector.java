/*
 * Performs member injection for PersonalInfoPresenter, which amounts to calling attachView so the
 * presenter registers with its view. injectMembers throws NullPointerException for a null
 * instance, while the static injectPresenter calls attachView without that check.
 */
package com.torridex.projectx.vp.setting.personal;

import dagger.MembersInjector;

public final class PersonalInfoPresenter_MembersInjector implements MembersInjector<PersonalInfoPresenter> {
  public static MembersInjector<PersonalInfoPresenter> create() {
    return new PersonalInfoPresenter_MembersInjector();  }

  @Override
  public void injectMembers(PersonalInfoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }

  public static void injectPresenter(PersonalInfoPresenter instance) {
    instance.attachView();
  }
}
