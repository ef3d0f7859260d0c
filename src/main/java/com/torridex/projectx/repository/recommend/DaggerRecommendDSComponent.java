/*
 * Wires the recommendation data layer: initialize wraps the module's data-source factory and then
 * the repository factory in ScopedProviders. Each component therefore hands out one
 * RecommendDSRepository over one RecommendDataSource. Builder falls back to a new
 * RecommendDSModule when none is set.
 */
package com.torridex.projectx.repository.recommend;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerRecommendDSComponent implements RecommendDSComponent {
  private Provider<IRecommendEntityDataSource> recommendDataSourceProvider;

  private Provider<RecommendDSRepository> repositoryProvider;

  private DaggerRecommendDSComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static RecommendDSComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Cached after the first get(), so the data source and its stored callbacks are shared by
    // every caller of this component.
    this.recommendDataSourceProvider =
        ScopedProvider.create(
            RecommendDSModule_ProvideRegisterDataSourceFactory.create(builder.module));

    // Assigned second because the repository factory reads the data-source provider created above.
    this.repositoryProvider =
        ScopedProvider.create(RecommendDSRepository_Factory.create(recommendDataSourceProvider));
  }

  @Override
  public RecommendDSRepository getRepository() {
    return repositoryProvider.get();
  }

  public static final class Builder {
    private RecommendDSModule module;

    private Builder() {}

    public RecommendDSComponent build() {
      if (module == null) {
        this.module = new RecommendDSModule();
      }
      return new DaggerRecommendDSComponent(this);
    }

    public Builder setModule(RecommendDSModule module) {
      // A null module is rejected here rather than being replaced by the default in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
