/*
 * Dagger factory that returns the view held by a LoginPresenterModule on each get, through the
 * module's provideView.
 */
package com.torridex.projectx.vp.lrd.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterModule_ProvideTasksContractViewFactory implements Factory<LoginContract.View> {
  private final LoginPresenterModule module;

  @Override
  public LoginContract.View get() {  
    return provideView();
  }

  public LoginPresenterModule_ProvideTasksContractViewFactory(LoginPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  public LoginContract.View provideView() {  
    // A null view throws here, so a module built with a null view fails at its first get rather
    // than at construction.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View> create(LoginPresenterModule module) {  
    return new LoginPresenterModule_ProvideTasksContractViewFactory(module);
  }
}
