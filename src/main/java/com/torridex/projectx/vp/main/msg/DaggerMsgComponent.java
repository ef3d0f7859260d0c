/*
 * Builds the message screen's object graph. initialize chains the module's view provider into a
 * presenter factory, and that factory into the fragment's member injector. inject(fragment) then
 * sets fragment.presenter to a new MsgPresenter whose constructor received the module's view.
 * Callers go through builder(), then setModule, then build, and build refuses to proceed without a
 * module.
 */
package com.torridex.projectx.vp.main.msg;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMsgComponent implements MsgComponent {
  private Provider<MsgContact.View> viewProvider;

  private Provider<MsgPresenter> msgPresenterProvider;

  private MembersInjector<MsgPresenter> msgPresenterMembersInjector;

  private MembersInjector<MessageFragment> messageFragmentMembersInjector;

  private DaggerMsgComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before the one that takes it, because every factory receives its
   * dependencies when it is constructed.
   */
  private void initialize(final Builder builder) {

    this.msgPresenterMembersInjector = MsgPresenter_MembersInjector.create();
    this.viewProvider =
        MsgFragmentModule_ProvideMsgFragmentViewFactory.create(builder.fragmentModule);
    this.msgPresenterProvider =
        MsgPresenter_Factory.create(msgPresenterMembersInjector, viewProvider);
    this.messageFragmentMembersInjector =
        MessageFragment_MembersInjector.create(msgPresenterProvider);
  }

  @Override
  public void inject(MessageFragment fragment) {
    // Each call asks the presenter factory for a new instance, so injecting the same fragment
    // twice gives it two different presenters.
    messageFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MsgFragmentModule fragmentModule;

    private Builder() {}

    public MsgComponent build() {
      // Catches build() before setModule; setModule itself rejects a null module through
      // checkNotNull.
      if (fragmentModule == null) {
        throw new IllegalStateException(MsgFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMsgComponent(this);
    }

    public Builder setModule(MsgFragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }
}
