/*
 * Dagger factory that returns the module's second-page view of the goods detail screen each time
 * get is called. A null from provideSecondView is rejected instead of being handed on.
 */
package com.torridex.projectx.vp.gooddetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodDetailPresenterModule_ProvideSecondViewFactory implements Factory<GoodDetailContract.SecondView> {
  private final GoodDetailPresenterModule module;

  public GoodDetailPresenterModule_ProvideSecondViewFactory(GoodDetailPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GoodDetailContract.SecondView get() {  
    // A null from the module throws NullPointerException with this message, so the presenter never
    // receives a missing view.
    return Preconditions.checkNotNull(
        module.provideSecondView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoodDetailContract.SecondView> create(GoodDetailPresenterModule module) {  
    return new GoodDetailPresenterModule_ProvideSecondViewFactory(module);
  }
}
