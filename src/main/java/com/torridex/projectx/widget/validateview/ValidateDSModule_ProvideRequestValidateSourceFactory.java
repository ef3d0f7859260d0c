/*
 * Factory that calls ValidateDSModule.provideValidateModel on every get, returning a new
 * ValidateRepository each time and throwing NullPointerException if the module returns null. get,
 * provideValidateModel and create are three entry points to the same provision.
 */
package com.torridex.projectx.widget.validateview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidateDSModule_ProvideRequestValidateSourceFactory implements Factory {
    private final ValidateDSModule module;

    @Override
    public Object get() {
        return provideValidateModel();
    }

    public ValidateDSModule_ProvideRequestValidateSourceFactory(ValidateDSModule module) {
        assert module != null;
        this.module = module;
    }

    public IValidateModel provideValidateModel() {
        return Preconditions.checkNotNull(
                module.provideValidateModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IValidateModel> create(ValidateDSModule module) {
        return new ValidateDSModule_ProvideRequestValidateSourceFactory(module);
    }
}
