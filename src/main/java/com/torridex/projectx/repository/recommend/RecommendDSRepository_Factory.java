/*
 * Creates a fresh RecommendDSRepository on each get(), taking the data source from the provider at
 * that time. DaggerRecommendDSComponent caches both the output and the provider, so each is built
 * once per component.
 */
package com.torridex.projectx.repository.recommend;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendDSRepository_Factory implements Factory<RecommendDSRepository> {
  private final Provider<IRecommendEntityDataSource> dataSourceProvider;

  public RecommendDSRepository_Factory(Provider<IRecommendEntityDataSource> dataSourceProvider) {
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RecommendDSRepository get() {
    return new RecommendDSRepository(dataSourceProvider.get());
  }

  public static Factory<RecommendDSRepository> create(
      Provider<IRecommendEntityDataSource> dataSourceProvider) {
    return new RecommendDSRepository_Factory(dataSourceProvider);
  }
}
