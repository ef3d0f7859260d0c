/*
 * Adapts RecommendDSModule.provideDataSource to a Factory. Every get() calls the module again and
 * throws a NullPointerException on a null result. The ScopedProvider in DaggerRecommendDSComponent
 * is what limits this to one call.
 */
package com.torridex.projectx.repository.recommend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendDSModule_ProvideRegisterDataSourceFactory
    implements Factory<IRecommendEntityDataSource> {
  private final RecommendDSModule module;

  public RecommendDSModule_ProvideRegisterDataSourceFactory(RecommendDSModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IRecommendEntityDataSource get() {
    return Preconditions.checkNotNull(
        module.provideDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRecommendEntityDataSource> create(RecommendDSModule module) {
    return new RecommendDSModule_ProvideRegisterDataSourceFactory(module);
  }
}
