/*
 * Dagger provider that returns the view held by an FPMPPresenterModule. Each get asks the module
 * again, so every caller receives the same view instance that was passed to the module.
 */
package com.torridex.projectx.vp.findpwd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FPMPPresenterModule_ProvideFindPwdContractViewFactory implements Factory<FindPwdContract.FPModifyPwdView> {
  private final FPMPPresenterModule module;

  public FPMPPresenterModule_ProvideFindPwdContractViewFactory(FPMPPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FindPwdContract.FPModifyPwdView get() {  
    return provideView();
  }

  public FindPwdContract.FPModifyPwdView provideView() {  
    // A null view from the module throws NullPointerException here instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindPwdContract.FPModifyPwdView> create(FPMPPresenterModule module) {  
    return new FPMPPresenterModule_ProvideFindPwdContractViewFactory(module);
  }
}
