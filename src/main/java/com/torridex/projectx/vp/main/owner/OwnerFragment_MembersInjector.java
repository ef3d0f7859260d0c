/*
 * Sets the presenter field of an OwnerFragment from a presenter provider. The component holds one
 * of these and calls injectMembers when the fragment asks to be injected.
 */
package com.torridex.projectx.vp.main.owner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OwnerFragment_MembersInjector implements MembersInjector<OwnerFragment> {
  private final Provider<OwnerPresenter> presenterProvider;

  public OwnerFragment_MembersInjector(Provider<OwnerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OwnerFragment> create(Provider<OwnerPresenter> presenterProvider) {
    return new OwnerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OwnerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With the factory wired in by DaggerOwnerComponent, each get builds a new OwnerPresenter, so
    // injecting the same fragment twice replaces its presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectFragment(
      OwnerFragment instance, Provider<OwnerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
