/*
 * Fills GetValidate.presenter from a presenter provider; the instance method throws
 * NullPointerException for a null target, while the static variant assigns without that check.
 * Each injection calls the provider's get, which for ValidatePresenter_Factory builds a new
 * presenter.
 */
package com.torridex.projectx.widget.validateview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetValidate_MembersInjector implements MembersInjector<GetValidate> {
  private final Provider<ValidatePresenter> presenterProvider;

  public GetValidate_MembersInjector(Provider<ValidatePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GetValidate> create(Provider<ValidatePresenter> presenterProvider) {
    return new GetValidate_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GetValidate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectMembers(GetValidate instance, Provider<ValidatePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
