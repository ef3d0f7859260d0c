/*
 * Creates a ChatActivityPresenter for Dagger. get takes the repository and the view from their
 * providers and calls the constructor. It then runs the members injector, which calls attachToView
 * so the view receives the presenter through setPresenter. Every get returns a new presenter.
 */
package com.torridex.projectx.vp.im;

import com.torridex.projectx.repository.message.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatActivityPresenter_Factory implements Factory<ChatActivityPresenter> {
  private final MembersInjector<ChatActivityPresenter> chatActivityPresenterMembersInjector;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<ChatPageContact.IChatView> chatViewProvider;

  public ChatActivityPresenter_Factory(
      MembersInjector<ChatActivityPresenter> chatActivityPresenterMembersInjector,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ChatPageContact.IChatView> chatViewProvider) {  
    assert chatActivityPresenterMembersInjector != null;
    this.chatActivityPresenterMembersInjector = chatActivityPresenterMembersInjector;
    assert messageRepositoryProvider != null;
    this.messageRepositoryProvider = messageRepositoryProvider;
    assert chatViewProvider != null;
    this.chatViewProvider = chatViewProvider;
  }

  @Override
  public ChatActivityPresenter get() {  
    // Injection must follow construction: attachToView uses the view field that the constructor
    // set, and it gives the presenter to the view only once the presenter is complete.
    return MembersInjectors.injectMembers(
        chatActivityPresenterMembersInjector,
        new ChatActivityPresenter(messageRepositoryProvider.get(), chatViewProvider.get()));
  }

  public static Factory<ChatActivityPresenter> create(
      MembersInjector<ChatActivityPresenter> chatActivityPresenterMembersInjector,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<ChatPageContact.IChatView> chatViewProvider) {  
    return new ChatActivityPresenter_Factory(
        chatActivityPresenterMembersInjector, messageRepositoryProvider, chatViewProvider);
  }
}
