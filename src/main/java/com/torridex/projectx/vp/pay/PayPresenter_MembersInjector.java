/*
 * Completes a constructed PayPresenter by calling its bindView method. injectMembers rejects a
 * null instance with a NullPointerException, while the static injectPresenterMembers calls
 * bindView directly.
 */
package com.torridex.projectx.vp.pay;

import dagger.MembersInjector;

public final class PayPresenter_MembersInjector implements MembersInjector<PayPresenter> {
  public static MembersInjector<PayPresenter> create() {
    return new PayPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(PayPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bindView();
  }

  public static void injectPresenterMembers(PayPresenter instance) {
    instance.bindView();
  }
}
