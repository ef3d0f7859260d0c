/*
 * Wires the order repository: the builder supplies an OrderDSModel, creating one if none was set.
 * initialize wraps the data-source factory and the repository factory in ScopedProvider, so each
 * object is created at most once per component. getRepository hands out that one
 * OrderDSRepository.
 */
package com.torridex.projectx.repository.order;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerOrderDSComponent implements OrderDSComponent {
  private Provider<IOrderEntityDataSource> dataSourceProvider;

  private Provider<OrderDSRepository> repositoryProvider;

  private DaggerOrderDSComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static OrderDSComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // The data-source provider must be assigned first, because the repository factory below takes
    // it and reads from it when the repository is built.
    this.dataSourceProvider =
        ScopedProvider.create(OrderDSModel_ProvideOrderEntityDataSourceFactory.create(builder.model));

    this.repositoryProvider =
        ScopedProvider.create(OrderDSRepository_Factory.create(dataSourceProvider));
  }

  @Override
  public OrderDSRepository getRepository() {
    return repositoryProvider.get();
  }

  public static final class Builder {
    private OrderDSModel model;

    private Builder() {}

    public OrderDSComponent build() {
      // Falling back to a new model makes create() and builder().build() produce the same wiring.
      if (model == null) {
        this.model = new OrderDSModel();
      }
      return new DaggerOrderDSComponent(this);
    }

    public Builder setModel(OrderDSModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }
  }
}
