/*
 * Sets a MessageFragment's presenter field from a provider. Both injectMembers and the static
 * injectPresenter call presenterProvider.get once per call. With the factory this component passes
 * in, each injection therefore receives a new MsgPresenter.
 */
package com.torridex.projectx.vp.main.msg;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MsgPresenter> presenterProvider;

  public MessageFragment_MembersInjector(Provider<MsgPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageFragment> create(Provider<MsgPresenter> presenterProvider) {
    return new MessageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // A null fragment fails here with a clear message instead of at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MessageFragment instance, Provider<MsgPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
