/*
 * Wires the pay data layer: initialize wraps the module's data-source factory in a ScopedProvider,
 * then feeds that provider to the repository factory, also scoped. As a result, getRepository
 * returns one PayDSRepository per component, built over one PayEntityDataSource. Builder supplies
 * a new PayDSModule when setModule was not called.
 */
package com.torridex.projectx.repository.pay;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerPayDSComponent implements PayDSComponent {
  private Provider<IPayEntityDataSource> payDataSourceProvider;

  private Provider<PayDSRepository> repositoryProvider;

  private DaggerPayDSComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static PayDSComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first get() result, so providePayDataSource runs at most once per
    // component.
    this.payDataSourceProvider =
        ScopedProvider.create(PayDSModule_ProvidePayDataSourceFactory.create(builder.module));

    // This must come after the data-source assignment, because the repository factory captures
    // that provider.
    this.repositoryProvider =
        ScopedProvider.create(PayDSRepository_Factory.create(payDataSourceProvider));
  }

  @Override
  public PayDSRepository getRepository() {
    return repositoryProvider.get();
  }

  public static final class Builder {
    private PayDSModule module;

    private Builder() {}

    public PayDSComponent build() {
      if (module == null) {
        this.module = new PayDSModule();
      }
      return new DaggerPayDSComponent(this);
    }

    public Builder setModule(PayDSModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
