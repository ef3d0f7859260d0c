/*
 * Supplies the View by calling the module on each get() and throws a NullPointerException if the
 * module returns null. The static create method is how the component gets this factory.
 */
package com.torridex.projectx.vp.lrd.recommend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendPresenterModule_ProvideTasksContractViewFactory
        implements Factory<RecommendContract.View> {
  private final RecommendPresenterModule module;

  public RecommendPresenterModule_ProvideTasksContractViewFactory(
          RecommendPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecommendContract.View get() {
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecommendContract.View> create(RecommendPresenterModule module) {
    return new RecommendPresenterModule_ProvideTasksContractViewFactory(module);
  }
}
