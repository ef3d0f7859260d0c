/*
 * Fills FocusFragment's injected presenter field from a HomePresenter Provider, calling get once
 * for each injection.
 */
package com.torridex.projectx.vp.main.focus;

import com.torridex.projectx.vp.main.home.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FocusFragment_MembersInjector implements MembersInjector<FocusFragment> {
  private final Provider<HomePresenter> presenterProvider;

  public FocusFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider is
    // accepted here and fails later at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FocusFragment instance) {
    if (instance == null) {
      // A null instance fails at once with a clear message instead of failing later on the field
      // write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FocusFragment> create(Provider<HomePresenter> presenterProvider) {
    return new FocusFragment_MembersInjector(presenterProvider);
  }

  /**
   * Static form of the same assignment, without the null check on instance.
   */
  public static void injectPresenter(
      FocusFragment instance, Provider<HomePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
