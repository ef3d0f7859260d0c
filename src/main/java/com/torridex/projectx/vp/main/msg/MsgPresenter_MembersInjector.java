/*
 * Completes a new MsgPresenter by calling its @Inject method attachView, which hands the presenter
 * to its view; no fields are injected.
 */
package com.torridex.projectx.vp.main.msg;

import dagger.MembersInjector;

public final class MsgPresenter_MembersInjector implements MembersInjector<MsgPresenter> {
  public MsgPresenter_MembersInjector() {}

  public static MembersInjector<MsgPresenter> create() {
    return new MsgPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(MsgPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }
}
