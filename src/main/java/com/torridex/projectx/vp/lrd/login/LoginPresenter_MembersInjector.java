/*
 * Runs LoginPresenter's post-construction step, attachPresenter, in one of two ways: through
 * injectMembers, which throws a NullPointerException for a null instance, or through the static
 * helper, which has no null check.
 */
package com.torridex.projectx.vp.lrd.login;

import dagger.MembersInjector;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachPresenter();
  }

  public static MembersInjector<LoginPresenter> create() {
    return new LoginPresenter_MembersInjector();
  }

  public static void injectPresenter(LoginPresenter instance) {
    instance.attachPresenter();
  }
}
