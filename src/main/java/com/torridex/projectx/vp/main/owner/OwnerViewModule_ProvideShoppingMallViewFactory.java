/*
 * Adapts OwnerViewModule.provideView to a Factory, so DaggerOwnerComponent can pass the view on to
 * the presenter factory.
 */
package com.torridex.projectx.vp.main.owner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OwnerViewModule_ProvideShoppingMallViewFactory
    implements Factory<OwnerContract.View> {
  private final OwnerViewModule module;

  @Override
  public OwnerContract.View get() {
    return provideView();
  }

  public OwnerViewModule_ProvideShoppingMallViewFactory(OwnerViewModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A module built with a null view passes the builder's check but fails here with a
   * NullPointerException when a presenter is created.
   */
  public OwnerContract.View provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OwnerContract.View> create(OwnerViewModule module) {
    return new OwnerViewModule_ProvideShoppingMallViewFactory(module);
  }
}
