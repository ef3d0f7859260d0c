/*
 * Supplies the chat view held by ChatActivityPresModule on each get, so the same instance comes
 * back every time. If the module holds null, get fails with NullPointerException.
 */
package com.torridex.projectx.vp.im;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatActivityPresModule_ProvideFindPwdContractViewFactory implements Factory<ChatPageContact.IChatView> {
  private final ChatActivityPresModule module;

  /**
   * assert only checks when assertions are enabled.
   */
  public ChatActivityPresModule_ProvideFindPwdContractViewFactory(ChatActivityPresModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ChatPageContact.IChatView get() {  
    return Preconditions.checkNotNull(
        module.provideChatView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatPageContact.IChatView> create(ChatActivityPresModule module) {  
    return new ChatActivityPresModule_ProvideFindPwdContractViewFactory(module);
  }
}
