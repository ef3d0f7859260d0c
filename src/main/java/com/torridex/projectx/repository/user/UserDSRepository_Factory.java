/*
 * Builds a UserDSRepository from two providers, remote first and local second, matching the
 * constructor's parameter order. Each get() creates a new repository and asks each provider for
 * its source at that moment. The component wraps this factory in a ScopedProvider, so only one
 * repository is built per component.
 */
package com.torridex.projectx.repository.user;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class UserDSRepository_Factory implements Factory<UserDSRepository> {
  private final Provider<IUserEntityDataSource> remoteSourceProvider;
  private final Provider<IUserEntityDataSource> localSourceProvider;

  public UserDSRepository_Factory(
      Provider<IUserEntityDataSource> remoteSourceProvider,
      Provider<IUserEntityDataSource> localSourceProvider) {
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public UserDSRepository get() {
    return new UserDSRepository(remoteSourceProvider.get(), localSourceProvider.get());
  }

  public static Factory<UserDSRepository> create(
      Provider<IUserEntityDataSource> remoteSourceProvider,
      Provider<IUserEntityDataSource> localSourceProvider) {
    return new UserDSRepository_Factory(remoteSourceProvider, localSourceProvider);
  }
}
