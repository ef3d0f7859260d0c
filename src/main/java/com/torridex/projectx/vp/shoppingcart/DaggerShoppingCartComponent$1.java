package com.torridex.projectx.vp.shoppingcart;

import com.torridex.projectx.repository.shoppingcart.ShoppingCartDSComponent;
import com.torridex.projectx.repository.shoppingcart.ShoppingCartDSRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks dsComponent for the repository on every get() and caches nothing here.
 */
class DaggerShoppingCartComponent$1 implements Factory<ShoppingCartDSRepository> {
  private final ShoppingCartDSComponent dsComponent;

  final DaggerShoppingCartComponent component;

  final DaggerShoppingCartComponent.Builder builder;

  DaggerShoppingCartComponent$1(
    DaggerShoppingCartComponent component, DaggerShoppingCartComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.dsComponent = builder.dsComponent;
  }

  @Override
  public ShoppingCartDSRepository get() {
    return getRepository();
  }

  /**
   * A null repository throws NullPointerException here instead of reaching the presenter.
   */
  public ShoppingCartDSRepository getRepository() {
    return Preconditions.checkNotNull(
        dsComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
  }
}
