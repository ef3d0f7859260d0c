/*
 * Wires the user data layer by building one component whose scoped providers create the remote
 * source, the local source and a UserDSRepository that holds both. create() or builder().build()
 * sets up the providers. getRepository() then returns the same repository on every call, creating
 * it on first use.
 */
package com.torridex.projectx.repository.user;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerUserDSComponent implements UserDSComponent {
  private Provider<IUserEntityDataSource> remoteSource;
  private Provider<IUserEntityDataSource> localSource;
  private Provider<UserDSRepository> repository;

  private DaggerUserDSComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static UserDSComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    this.remoteSource =
        ScopedProvider.create(UserDSModule_ProvideUserRemoteDataSourceFactory.create(builder.module));

    this.localSource =
        ScopedProvider.create(UserDSModule_ProvideUserLocalDataSourceFactory.create(builder.module));

    // This runs after the two sources are set up because the repository factory takes their
    // providers. ScopedProvider keeps one repository, and so one pair of sources, per component.
    this.repository = ScopedProvider.create(UserDSRepository_Factory.create(remoteSource, localSource));
  }

  @Override
  public UserDSRepository getRepository() {
    return repository.get();
  }

  public static final class Builder {
    private UserDSModule module;

    private Builder() {}

    public UserDSComponent build() {
      if (module == null) {
        this.module = new UserDSModule();
      }
      return new DaggerUserDSComponent(this);
    }

    public Builder setModule(UserDSModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
