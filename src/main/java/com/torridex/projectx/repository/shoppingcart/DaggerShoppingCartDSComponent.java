/*
 * getRepository reads through two cached providers that initialize chains together. The
 * repository's factory is built from the data-source provider, which in turn calls the module's
 * provide method.
 */
package com.torridex.projectx.repository.shoppingcart;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger component for the shopping-cart layer. Because of the scoped providers, each instance of
 * this component creates one data source and one repository.
 */
public final class DaggerShoppingCartDSComponent implements ShoppingCartDSComponent {
  private Provider<IShoppingCartDataSource> shoppingCartDataSourceProvider;

  private Provider<ShoppingCartDSRepository> repositoryProvider;

  private DaggerShoppingCartDSComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ShoppingCartDSComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This provider must be assigned first, because the repository factory below is built from it.
    this.shoppingCartDataSourceProvider =
        ScopedProvider.create(
            ShoppingCartDSModule_ProvideShoppingCartDataSourceFactory.create(builder.shoppingCartDSModule));

    this.repositoryProvider =
        ScopedProvider.create(ShoppingCartDSRepository_Factory.create(shoppingCartDataSourceProvider));
  }

  @Override
  public ShoppingCartDSRepository getRepository() {
    // Nothing is built until the first call; later calls return the cached repository.
    return repositoryProvider.get();
  }

  public static final class Builder {
    /**
     * Null until set here or filled in by build.
     */
    private ShoppingCartDSModule shoppingCartDSModule;

    private Builder() {}

    /**
     * If no module was set, a new ShoppingCartDSModule is used, so create() needs no setup.
     */
    public ShoppingCartDSComponent build() {
      // A module passed through shoppingCartDSModule(...) is kept; only a missing one is replaced.
      if (shoppingCartDSModule == null) {
        this.shoppingCartDSModule = new ShoppingCartDSModule();
      }
      return new DaggerShoppingCartDSComponent(this);
    }

    public Builder shoppingCartDSModule(ShoppingCartDSModule shoppingCartDSModule) {
      // A null module fails here at once, rather than when the repository is first requested.
      this.shoppingCartDSModule = Preconditions.checkNotNull(shoppingCartDSModule);
      return this;
    }
  }
}
