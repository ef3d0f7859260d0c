/*
 * Fills ChatActivity's package-private presenter field from the presenter provider. injectMembers
 * rejects a null activity. Each call asks the provider again, so with the factory used in
 * DaggerIMChatComponent, injecting twice builds and attaches a second presenter.
 */
package com.torridex.projectx.vp.im;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ChatActivityPresenter> presenterProvider;

  public ChatActivity_MembersInjector(Provider<ChatActivityPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChatActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ChatActivity> create(Provider<ChatActivityPresenter> presenterProvider) {  
    return new ChatActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      ChatActivity instance, Provider<ChatActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
