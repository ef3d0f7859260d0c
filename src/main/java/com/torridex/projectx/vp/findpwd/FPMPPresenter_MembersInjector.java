/*
 * Performs member injection for FPMPPresenter, which here is only the bindView call that registers
 * the presenter with its view; a null instance throws NullPointerException.
 */
package com.torridex.projectx.vp.findpwd;

import dagger.MembersInjector;

public final class FPMPPresenter_MembersInjector implements MembersInjector<FPMPPresenter> {
  public static MembersInjector<FPMPPresenter> create() {  
    return new FPMPPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(FPMPPresenter instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.bindView();
  }

  public static void injectPresenter(FPMPPresenter instance) {  
    instance.bindView();
  }
}
