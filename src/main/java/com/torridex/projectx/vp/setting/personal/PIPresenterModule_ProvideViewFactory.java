/*
 * Adapts PIPresenterModule.provideView to the Factory interface. get delegates to provideView,
 * which calls the module and throws a NullPointerException with a message if the result is null. A
 * module built with a null view therefore fails on first use, not when it is constructed.
 */
package com.torridex.projectx.vp.setting.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PIPresenterModule_ProvideViewFactory implements Factory<PersonalInfoContract.View> {
    private final PIPresenterModule module;

    public PIPresenterModule_ProvideViewFactory(PIPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PersonalInfoContract.View get() {
        return provideView();
    }

    public static Factory<PersonalInfoContract.View> create(PIPresenterModule module) {
        return new PIPresenterModule_ProvideViewFactory(module);
    }

    public PersonalInfoContract.View provideView() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
