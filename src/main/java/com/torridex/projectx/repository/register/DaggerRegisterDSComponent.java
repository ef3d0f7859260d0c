/*
 * Builds the register component: builder().build() or create() wires getRepository to a cached
 * provider over the stateless repository factory.
 */
package com.torridex.projectx.repository.register;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger component for the register layer. Because of the scoped provider, each instance of this
 * component creates one repository.
 */
public final class DaggerRegisterDSComponent implements RegisterDSComponent {
  private Provider<RegisterDSRepository> repositoryProvider;

  private DaggerRegisterDSComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(); the Builder takes no modules, so nothing needs setting.
   */
  public static RegisterDSComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.repositoryProvider = ScopedProvider.create(RegisterDSRepository_Factory.create());
  }

  @Override
  public RegisterDSRepository getRepository() {
    // The first call creates the repository and later calls return it; a second component holds
    // its own.
    return repositoryProvider.get();
  }

  public static final class Builder {
    private Builder() {}

    public RegisterDSComponent build() {
      return new DaggerRegisterDSComponent(this);
    }
  }
}
