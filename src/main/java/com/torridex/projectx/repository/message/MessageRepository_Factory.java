/*
 * Dagger factory that builds a MessageRepository from two source providers. The constructor takes
 * remote before local. DaggerMessageComponent's create() call passes them in that same order, and
 * that matching order is what keeps the two same-typed sources in the right places.
 */
package com.torridex.projectx.repository.message;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepository_Factory implements Factory<MessageRepository> {
  private final Provider<IMessageDataSource> localProvider;
  private final Provider<IMessageDataSource> remoteProvider;

  /**
   * Creates a new instance.
   */
  public MessageRepository_Factory(
      Provider<IMessageDataSource> remoteProvider,
      Provider<IMessageDataSource> localProvider) {
    assert remoteProvider != null;
    this.remoteProvider = remoteProvider;
    assert localProvider != null;
    this.localProvider = localProvider;
  }

  @Override
  public MessageRepository get() {
    // Each call makes a new repository. The component's ScopedProvider around this factory keeps
    // one per component, and the scoped source providers return the same sources every time.
    return new MessageRepository(remoteProvider.get(), localProvider.get());
  }

  /**
   * Creates a new instance of a {@code MessageRepository_Factory}.
   */
  public static Factory<MessageRepository> create(
      Provider<IMessageDataSource> remoteProvider,
      Provider<IMessageDataSource> localProvider) {
    return new MessageRepository_Factory(remoteProvider, localProvider);
  }
}
