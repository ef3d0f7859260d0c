/*
 * Builds PayPresenter instances for Dagger. Each get() call asks the repository and view providers
 * for a value, passes both to the PayPresenter constructor, and then runs the members injector
 * over the new object before returning it. The static create method is the entry point that wraps
 * the three providers into this factory.
 */
package com.torridex.projectx.vp.pay;

import com.torridex.projectx.repository.pay.PayDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayPresenter_Factory implements Factory<PayPresenter> {
  private final MembersInjector<PayPresenter> membersInjector;
  private final Provider<PayDSRepository> repositoryProvider;
  private final Provider<PayContract.View> viewProvider;

  public PayPresenter_Factory(
      MembersInjector<PayPresenter> membersInjector,
      Provider<PayDSRepository> repositoryProvider,
      Provider<PayContract.View> viewProvider) { 
    // These asserts check for null only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public PayPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new PayPresenter(
            repositoryProvider.get(),
            viewProvider.get()));
  }

  public static Factory<PayPresenter> create(
      MembersInjector<PayPresenter> membersInjector,
      Provider<PayDSRepository> repositoryProvider,
      Provider<PayContract.View> viewProvider) {
    return new PayPresenter_Factory(membersInjector, repositoryProvider, viewProvider);
  }
}
