/*
 * Serves MsgContact.View by asking the module on every get. A null result is rejected with a
 * NullPointerException, so a missing view fails at injection instead of later in the presenter.
 */
package com.torridex.projectx.vp.main.msg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MsgFragmentModule_ProvideMsgFragmentViewFactory
    implements Factory<MsgContact.View> {
  private final MsgFragmentModule module;

  public MsgFragmentModule_ProvideMsgFragmentViewFactory(MsgFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MsgContact.View get() {
    // A module built with a null view makes this throw on the first injection.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MsgContact.View> create(MsgFragmentModule module) {
    return new MsgFragmentModule_ProvideMsgFragmentViewFactory(module);
  }
}
