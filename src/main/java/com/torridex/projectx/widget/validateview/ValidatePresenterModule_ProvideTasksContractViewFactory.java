/*
 * Factory that returns the view held by ValidatePresenterModule on every get and throws
 * NullPointerException if the module holds null. Unlike the repository factories, every call
 * yields the same instance. DaggerValidatePresenterComponent uses it as the presenter's view
 * provider.
 */
package com.torridex.projectx.widget.validateview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidatePresenterModule_ProvideTasksContractViewFactory implements Factory {
    private final ValidatePresenterModule module;

    @Override
    public Object get() {
        return provideView();
    }

    public ValidatePresenterModule_ProvideTasksContractViewFactory(ValidatePresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public IValidateContract.IValidateView provideView() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IValidateContract.IValidateView> create(ValidatePresenterModule module) {
        return new ValidatePresenterModule_ProvideTasksContractViewFactory(module);
    }
}
