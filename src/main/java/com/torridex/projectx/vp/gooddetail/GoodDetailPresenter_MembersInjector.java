/*
 * Finishes a GoodDetailPresenter after construction by calling its attachViews. injectMembers
 * throws NullPointerException on a null instance; the static injectPresenter does no null check.
 */
package com.torridex.projectx.vp.gooddetail;

import dagger.MembersInjector;

public final class GoodDetailPresenter_MembersInjector implements MembersInjector<GoodDetailPresenter> {
  @Override
  public void injectMembers(GoodDetailPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachViews();
  }

  public static MembersInjector<GoodDetailPresenter> create() {  
    return new GoodDetailPresenter_MembersInjector();
  }

  public static void injectPresenter(GoodDetailPresenter instance) {
    instance.attachViews();
  }
}
