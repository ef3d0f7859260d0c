/*
 * Wires the chat screen. The builder needs both a ChatActivityPresModule and a MessageComponent,
 * and build throws IllegalStateException if either is missing. initialize links the providers once
 * per component: the repository comes from the message component and the view from the module.
 * Both feed the presenter factory, and that factory feeds the activity's members injector. inject
 * then sets the activity's presenter, building a new presenter on each call.
 */
package com.torridex.projectx.vp.im;

import com.torridex.projectx.repository.message.MessageComponent;
import com.torridex.projectx.repository.message.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIMChatComponent implements IMChatComponent {
  private MembersInjector<ChatActivityPresenter> chatActivityPresenterMembersInjector;

  private Provider<MessageRepository> messageRepositoryProvider;

  private Provider<ChatPageContact.IChatView> chatViewProvider;

  private Provider<ChatActivityPresenter> chatActivityPresenterProvider;

  private MembersInjector<ChatActivity> chatActivityMembersInjector;

  private DaggerIMChatComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.chatActivityPresenterMembersInjector = ChatActivityPresenter_MembersInjector.create();
    // Reads the repository from the message component on every get and turns a null from it into
    // NullPointerException.
    this.messageRepositoryProvider =
        new Factory<MessageRepository>() {
          // Captured when initialize runs, so changes to the builder after build do not reach this
          // provider.
          private final MessageComponent messageComponent = builder.messageComponent;

          @Override
          public MessageRepository get() {  
            return Preconditions.checkNotNull(
                messageComponent.getMessageRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.chatViewProvider =
        ChatActivityPresModule_ProvideFindPwdContractViewFactory.create(builder.presModule);
    // Each provider is assigned before the one that takes it as an argument, so no null is passed
    // along.
    this.chatActivityPresenterProvider =
        ChatActivityPresenter_Factory.create(
            chatActivityPresenterMembersInjector, messageRepositoryProvider, chatViewProvider);
    this.chatActivityMembersInjector =
        ChatActivity_MembersInjector.create(chatActivityPresenterProvider);
  }

  @Override
  public void inject(ChatActivity activity) {  
    chatActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChatActivityPresModule presModule;

    MessageComponent messageComponent;

    private Builder() {  
    }

    public IMChatComponent build() {  
      if (presModule == null) {
        throw new IllegalStateException(
            ChatActivityPresModule.class.getCanonicalName() + " must be set");
      }
      if (messageComponent == null) {
        throw new IllegalStateException(
            MessageComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIMChatComponent(this);
    }

    public Builder presModule(ChatActivityPresModule presModule) {  
      // A null module fails here with NullPointerException rather than later in build.
      this.presModule = Preconditions.checkNotNull(presModule);
      return this;
    }

    public Builder messageComponent(MessageComponent messageComponent) {  
      this.messageComponent = Preconditions.checkNotNull(messageComponent);
      return this;
    }
  }
}
