/*
 * Single-instance enum factory whose get builds a new ValidateRepository on every call, so the
 * repository itself is not shared.
 */
package com.torridex.projectx.widget.validateview;

import dagger.internal.Factory;

public enum ValidateRepository_Factory implements Factory<ValidateRepository> {
    INSTANCE;

    @Override
    public ValidateRepository get() {
        return new ValidateRepository();
    }

    public static Factory<ValidateRepository> create() {
        return INSTANCE;
    }
}
