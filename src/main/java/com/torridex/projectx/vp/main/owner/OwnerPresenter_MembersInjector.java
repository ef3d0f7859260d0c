/*
 * Finishes a constructed OwnerPresenter by calling its @Inject method attachView, which hands the
 * presenter to its view. injectMembers rejects null with a NullPointerException.
 */
package com.torridex.projectx.vp.main.owner;

import dagger.MembersInjector;

public final class OwnerPresenter_MembersInjector
    implements MembersInjector<OwnerPresenter> {
  @Override
  public void injectMembers(OwnerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }

  public static MembersInjector<OwnerPresenter> create() {
    return new OwnerPresenter_MembersInjector();
  }

  public static void injectPresenter(OwnerPresenter instance) {
    instance.attachView();
  }
}
