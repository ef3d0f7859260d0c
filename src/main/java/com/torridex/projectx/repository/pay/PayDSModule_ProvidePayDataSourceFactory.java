/*
 * Adapts PayDSModule.providePayDataSource to a Factory. Each get() calls the module method again
 * and throws a NullPointerException if it returns null. Caching is left to the ScopedProvider that
 * wraps this factory in DaggerPayDSComponent.
 */
package com.torridex.projectx.repository.pay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayDSModule_ProvidePayDataSourceFactory
    implements Factory<IPayEntityDataSource> {
  private final PayDSModule module;

  public PayDSModule_ProvidePayDataSourceFactory(PayDSModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IPayEntityDataSource get() {
    return Preconditions.checkNotNull(
        module.providePayDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPayEntityDataSource> create(PayDSModule module) {
    return new PayDSModule_ProvidePayDataSourceFactory(module);
  }
}
