/*
 * Dagger factory that gives out the view stored in FPGVPresenterModule. get and provideView do the
 * same thing, and create is the entry the component uses when it wires the presenter.
 */
package com.torridex.projectx.vp.findpwd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by the module. A null value throws here instead of reaching the
 * presenter.
 */
public final class FPGVPresenterModule_ProvideFindPwdContractViewFactory implements Factory<FindPwdContract.GetValidateView> {
  private final FPGVPresenterModule module;

  public FPGVPresenterModule_ProvideFindPwdContractViewFactory(FPGVPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FindPwdContract.GetValidateView get() {  
    return provideView();
  }

  public FindPwdContract.GetValidateView provideView() {  
    // The module is asked on every call, and a null view throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindPwdContract.GetValidateView> create(FPGVPresenterModule module) {  
    return new FPGVPresenterModule_ProvideFindPwdContractViewFactory(module);
  }
}
