/*
 * Supplies the first view to Dagger by calling the module's provideFirstView on each get. It
 * throws a NullPointerException with a message if that method returns null.
 */
package com.torridex.projectx.vp.gooddetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodDetailPresenterModule_ProvideFirstViewFactory
    implements Factory<GoodDetailContract.FirstView> {
  private final GoodDetailPresenterModule module;

  public GoodDetailPresenterModule_ProvideFirstViewFactory(GoodDetailPresenterModule module) {
    // The assert runs only when assertions are enabled. Otherwise a null module fails later,
    // inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public GoodDetailContract.FirstView get() {
    return Preconditions.checkNotNull(
        module.provideFirstView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoodDetailContract.FirstView> create(GoodDetailPresenterModule module) {
    return new GoodDetailPresenterModule_ProvideFirstViewFactory(module);
  }
}
