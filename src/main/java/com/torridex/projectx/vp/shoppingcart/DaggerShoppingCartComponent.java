/*
 * Wires the shopping-cart screen together. A Builder collects a presenter module that supplies the
 * view and a data-source component that supplies the repository. initialize then chains providers
 * so that injecting an activity sets its presenter field from a presenter built with that view and
 * repository. The component keeps providers rather than instances, so each inject call asks the
 * presenter provider again. build must be given both parts before inject can run.
 */
package com.torridex.projectx.vp.shoppingcart;

import com.torridex.projectx.repository.shoppingcart.ShoppingCartDSComponent;
import com.torridex.projectx.repository.shoppingcart.ShoppingCartDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShoppingCartComponent implements ShoppingCartComponent {
  private Provider<ShoppingCartDSRepository> repositoryProvider;

  private MembersInjector<ShoppingCartPresenter> presenterMembersInjector;

  private Provider<ShoppingCartPresenter> presenterProvider;

  private Provider<ShoppingCarContract.ShoppingCartView> viewProvider;

  private MembersInjector<ShoppingCartActivity> shoppingCartActivityMembersInjector;

  private DaggerShoppingCartComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the presenter provider takes the view and repository providers as
   * arguments, and the activity injector takes the presenter provider. Each must be assigned
   * before the line that reads it, or a null field would be passed along.
   */
  private void initialize(final Builder builder) {

    this.presenterMembersInjector = ShoppingCartPresenter_MembersInjector.create();

    this.viewProvider =
        ShoppingCarPresenterModule_ProvideShoppingCarContractViewFactory.create(builder.module);

    // This reads builder.dsComponent at this point, which build has already checked is non-null.
    this.repositoryProvider = new ShoppingCartRepositoryFactory(this, builder);

    this.presenterProvider =
        ShoppingCartPresenter_Factory.newInstance(
            presenterMembersInjector, viewProvider, repositoryProvider);

    this.shoppingCartActivityMembersInjector =
        ShoppingCartActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ShoppingCartActivity activity) {
    shoppingCartActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ShoppingCarPresenterModule module;

    ShoppingCartDSComponent dsComponent;

    private Builder() {}

    /**
     * Both parts are required, and the setters below reject null through checkNotNull. A part that
     * was never set fails here with an IllegalStateException naming its class, rather than later
     * inside a provider.
     */
    public ShoppingCartComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            ShoppingCarPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dsComponent == null) {
        throw new IllegalStateException(
            ShoppingCartDSComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShoppingCartComponent(this);
    }

    public Builder module(ShoppingCarPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dsComponent(ShoppingCartDSComponent dsComponent) {
      this.dsComponent = Preconditions.checkNotNull(dsComponent);
      return this;
    }
  }

  /**
   * Connects the data-source component to this component. Each get call forwards to
   * dsComponent.getRepository and passes its result through unchanged, and a null result throws
   * with the message below.
   */
  static class ShoppingCartRepositoryFactory implements Factory<ShoppingCartDSRepository> {
    private final ShoppingCartDSComponent dsComponent;

    final DaggerShoppingCartComponent component;

    final DaggerShoppingCartComponent.Builder builder;

    ShoppingCartRepositoryFactory(
      DaggerShoppingCartComponent component, DaggerShoppingCartComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.dsComponent = builder.dsComponent;
    }

    @Override
    public ShoppingCartDSRepository get() {
      return getRepository();
    }

    public ShoppingCartDSRepository getRepository() {
      return Preconditions.checkNotNull(
          dsComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
