/*
 * Adapts PayPresenterModule.provideView to a Dagger Factory. get() delegates to provideView, which
 * returns the module's view and throws if that view is null.
 */
package com.torridex.projectx.vp.pay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayPresenterModule_ProvideTasksContractViewFactory implements Factory<PayContract.View> {
    private final PayPresenterModule module;

    public PayPresenterModule_ProvideTasksContractViewFactory(PayPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PayContract.View get() {
        return provideView();
    }

    public PayContract.View provideView() {
        // A null view from the module therefore fails at injection time, with this message, rather
        // than later inside the presenter.
        return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PayContract.View> create(PayPresenterModule module) {
        return new PayPresenterModule_ProvideTasksContractViewFactory(module);
    }
}
