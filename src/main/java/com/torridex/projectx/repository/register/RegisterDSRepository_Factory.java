/*
 * Supplies new repositories to Dagger through a single enum constant.
 */
package com.torridex.projectx.repository.register;

import dagger.internal.Factory;

/**
 * The repository has a no-arg @Inject constructor, so the factory is a stateless singleton.
 */
public enum RegisterDSRepository_Factory implements Factory<RegisterDSRepository> {
  INSTANCE;

  @Override
  public RegisterDSRepository get() {
    // Builds a new repository on every get. The single shared instance comes from the component's
    // ScopedProvider.
    return new RegisterDSRepository();
  }

  public static Factory<RegisterDSRepository> create() {
    // Always returns the same constant, so every caller shares one factory.
    return INSTANCE;
  }
}
