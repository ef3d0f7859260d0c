/*
 * Builds a new PayDSRepository on each get(), taking its data source from the given provider at
 * that moment. DaggerPayDSComponent caches both this output and that provider, so each is built
 * once per component.
 */
package com.torridex.projectx.repository.pay;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayDSRepository_Factory implements Factory<PayDSRepository> {
  private final Provider<IPayEntityDataSource> dataSourceProvider;

  public PayDSRepository_Factory(Provider<IPayEntityDataSource> dataSourceProvider) {
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PayDSRepository get() {
    return new PayDSRepository(dataSourceProvider.get());
  }

  public static Factory<PayDSRepository> create(
      Provider<IPayEntityDataSource> dataSourceProvider) {
    return new PayDSRepository_Factory(dataSourceProvider);
  }
}
