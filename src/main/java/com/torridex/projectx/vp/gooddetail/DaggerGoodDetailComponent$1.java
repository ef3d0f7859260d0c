package com.torridex.projectx.vp.gooddetail;

import com.torridex.projectx.repository.mall.MallDSComponent;
import com.torridex.projectx.repository.mall.MallDSRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider that hands out the repository of the MallDSComponent taken from the builder at
 * construction.
 */
class DaggerGoodDetailComponent$1 implements Factory {
  private final MallDSComponent mallDSComponent;
  final DaggerGoodDetailComponent component;
  final DaggerGoodDetailComponent.Builder builder;
  DaggerGoodDetailComponent$1(DaggerGoodDetailComponent component, DaggerGoodDetailComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.mallDSComponent = builder.mallDSComponent;
  }
  @Override
  public Object get() {
    return getMallDSRepository();
  }
  /**
   * A null repository from the mall component throws here instead of reaching the presenter.
   */
  public MallDSRepository getMallDSRepository() {
    return Preconditions.checkNotNull(
        mallDSComponent.getRepository(),
        "Cannot return null from a non-@Nullable component method");
  }
}
