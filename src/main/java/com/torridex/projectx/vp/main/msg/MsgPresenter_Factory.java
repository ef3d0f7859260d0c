/*
 * Builds a new MsgPresenter on every get. It takes the view from the view provider, constructs the
 * presenter, and then runs the member injector on it, which calls attachView. The presenter is
 * therefore handed to its view only after construction has finished.
 */
package com.torridex.projectx.vp.main.msg;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MsgPresenter_Factory implements Factory<MsgPresenter> {
  private final MembersInjector<MsgPresenter> membersInjector;

  private final Provider<MsgContact.View> viewProvider;

  public MsgPresenter_Factory(
      MembersInjector<MsgPresenter> membersInjector, Provider<MsgContact.View> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MsgPresenter get() {
    // injectMembers returns the instance it injected, so the caller receives the already attached
    // presenter.
    return MembersInjectors.injectMembers(membersInjector, new MsgPresenter(viewProvider.get()));
  }

  public static Factory<MsgPresenter> create(
      MembersInjector<MsgPresenter> membersInjector, Provider<MsgContact.View> viewProvider) {
    return new MsgPresenter_Factory(membersInjector, viewProvider);
  }
}
