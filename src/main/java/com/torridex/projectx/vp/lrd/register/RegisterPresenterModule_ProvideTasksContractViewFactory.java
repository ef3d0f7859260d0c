/*
 * Supplies the register view by asking the module on each get. A null from provideView raises a
 * NullPointerException with the message below instead of reaching the presenter. create is the
 * static entry point the component uses to obtain this factory.
 */
package com.torridex.projectx.vp.lrd.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterPresenterModule_ProvideTasksContractViewFactory
        implements Factory<RegisterContract.View> {
    private final RegisterPresenterModule module;

    public RegisterPresenterModule_ProvideTasksContractViewFactory(RegisterPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RegisterContract.View get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RegisterContract.View> create(RegisterPresenterModule module) {
        return new RegisterPresenterModule_ProvideTasksContractViewFactory(module);
    }
}
