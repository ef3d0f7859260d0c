/*
 * Adapts MessageModule.provideRemoteDataSource to Dagger's Factory interface. Every get() here
 * calls the module again and yields a new MessageRemoteSource. DaggerMessageComponent wraps this
 * factory in a ScopedProvider, so the component keeps and reuses only the first instance.
 */
package com.torridex.projectx.repository.message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageModule_GetMessageFromRemoteFactory implements Factory<IMessageDataSource> {
  private final MessageModule module;

  /**
   * Creates a new instance.
   */
  public MessageModule_GetMessageFromRemoteFactory(MessageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMessageDataSource get() {
    // If the module returns null, this fails at once with a NullPointerException carrying this
    // message, rather than later in whoever uses the source.
    return Preconditions.checkNotNull(
            module.provideRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new instance for provider method {@linkplain
   * MessageModule#provideRemoteDataSource()}.
   */
  public static Factory<IMessageDataSource> create(MessageModule module) {
    return new MessageModule_GetMessageFromRemoteFactory(module);
  }
}
