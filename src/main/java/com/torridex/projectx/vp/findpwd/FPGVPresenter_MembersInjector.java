/*
 * Completes a freshly built FPGVPresenter by calling its bindView, either through injectMembers,
 * as FPGVPresenter_Factory does, or through the static injectPresenter.
 */
package com.torridex.projectx.vp.findpwd;

import dagger.MembersInjector;

/**
 * The only member step is bindView. No fields are injected.
 */
public final class FPGVPresenter_MembersInjector implements MembersInjector<FPGVPresenter> {
  /**
   * The injector holds no state, so every instance behaves the same.
   */
  public static MembersInjector<FPGVPresenter> create() {  
    return new FPGVPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(FPGVPresenter instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bindView();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance throws NullPointerException.
   */
  public static void injectPresenter(FPGVPresenter instance) {  
    instance.bindView();
  }
}
