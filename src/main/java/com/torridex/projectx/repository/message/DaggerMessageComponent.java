/*
 * Wires the message layer for Dagger: initialize wraps the module's remote and local source
 * factories and the repository factory in ScopedProviders, and getMessageRepository hands out the
 * one repository held by this component instance. Components are made through Builder, which
 * supplies a default MessageModule when none is set. Each call to create() builds a separate
 * graph, so two components hold two different repositories and source pairs.
 */
package com.torridex.projectx.repository.message;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMessageComponent implements MessageComponent {
  private Provider<MessageRepository> repositoryProvider;
  private Provider<IMessageDataSource> remoteSourceProvider;
  private Provider<IMessageDataSource> localSourceProvider;

  private DaggerMessageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static MessageComponent create() {
    return newBuilder().build();
  }

  private void initialize(final Builder builder) {

    // The source providers must be assigned before the repository provider, because
    // MessageRepository_Factory keeps the provider objects it is given; in the reverse order it
    // would receive null fields.
    this.remoteSourceProvider =
        ScopedProvider.create(MessageModule_GetMessageFromRemoteFactory.create(builder.module));
    this.localSourceProvider =
        ScopedProvider.create(MessageModule_GetMessageFromLocalFactory.create(builder.module));
    // Remote goes first to match the factory's parameter order. Both arguments share one type, so
    // a swap would still compile and put the local source in the remote slot.
    this.repositoryProvider =
        ScopedProvider.create(
            MessageRepository_Factory.create(
                remoteSourceProvider, localSourceProvider));
  }

  @Override
  public MessageRepository getMessageRepository() {
    // The first call creates the repository and both sources. Later calls return that same cached
    // instance.
    return repositoryProvider.get();
  }

  public static final class Builder {
    private MessageModule module;

    private Builder() {}

    public MessageComponent build() {
      // An unset module falls back to a fresh MessageModule, which is why create() needs no setup.
      if (module == null) {
        this.module = new MessageModule();
      }
      return new DaggerMessageComponent(this);
    }

    /**
     * Sets the module for MessageComponent.
     */
    public Builder setModule(MessageModule module) {
      // A null module is rejected here with a NullPointerException instead of failing later inside
      // initialize.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
