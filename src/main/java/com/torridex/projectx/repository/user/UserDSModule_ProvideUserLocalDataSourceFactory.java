/*
 * Adapts UserDSModule's local source method to the Factory interface. Each get() calls the module
 * again and throws if it returns null. The component wraps this factory in a ScopedProvider, so in
 * practice the module method runs once per component.
 */
package com.torridex.projectx.repository.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unused")
public final class UserDSModule_ProvideUserLocalDataSourceFactory implements Factory<IUserEntityDataSource> {
  private final UserDSModule module;

  public UserDSModule_ProvideUserLocalDataSourceFactory(UserDSModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IUserEntityDataSource get() {
    return Preconditions.checkNotNull(
        module.provideLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserEntityDataSource> create(UserDSModule module) {
    return new UserDSModule_ProvideUserLocalDataSourceFactory(module);
  }
}
