/*
 * Finishes a ChatActivityPresenter after construction by calling attachToView, which gives the
 * view its presenter. injectMembers throws NullPointerException on null; the static
 * injectPresenter does not check.
 */
package com.torridex.projectx.vp.im;

import dagger.MembersInjector;

public final class ChatActivityPresenter_MembersInjector implements MembersInjector<ChatActivityPresenter> {
  @Override
  public void injectMembers(ChatActivityPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachToView();
  }

  public static MembersInjector<ChatActivityPresenter> create() {  
    return new ChatActivityPresenter_MembersInjector();
  }

  public static void injectPresenter(ChatActivityPresenter instance) {
    instance.attachToView();
  }
}
