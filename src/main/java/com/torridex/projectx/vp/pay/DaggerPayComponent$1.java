package com.torridex.projectx.vp.pay;

import com.torridex.projectx.repository.pay.PayDSComponent;
import com.torridex.projectx.repository.pay.PayDSRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the repository from PayDSComponent. The component is read from the builder once, at
 * construction, so later builder changes have no effect here.
 */
class DaggerPayComponent$1 implements Factory<PayDSRepository> {
    private final PayDSComponent payDSComponent;
    final DaggerPayComponent.Builder builder;
    final DaggerPayComponent component;

    DaggerPayComponent$1(DaggerPayComponent component, DaggerPayComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.payDSComponent = builder.payDSComponent;
    }

    @Override
    public PayDSRepository get() {
        // A null repository throws NullPointerException here instead of reaching the presenter.
        return Preconditions.checkNotNull(this.payDSComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
}
