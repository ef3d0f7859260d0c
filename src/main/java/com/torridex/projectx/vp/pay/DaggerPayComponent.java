/*
 * Wires the payment screen's dependencies. The builder collects a PayPresenterModule, which
 * supplies the view, and a PayDSComponent, which supplies the repository, and build() throws
 * unless both are set. initialize links the providers in dependency order: the repository and view
 * providers feed the presenter factory, and that factory feeds the activity injector. inject()
 * then sets the activity's presenter field through that chain.
 */
package com.torridex.projectx.vp.pay;

import com.torridex.projectx.repository.pay.PayDSComponent;
import com.torridex.projectx.repository.pay.PayDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPayComponent implements PayComponent {
    private MembersInjector<PayActivity> activityInjector;
    private MembersInjector<PayPresenter> payPresenterInjector;
    private Provider<PayDSRepository> payRepositoryProvider;
    private Provider<PayPresenter> presenterProvider;
    private Provider<PayContract.View> viewProvider;

    public static final class Builder {
        PayDSComponent payDSComponent;
        private PayPresenterModule payPresenterModule;

        private Builder() {
        }

        public Builder payPresenterModule(PayPresenterModule module) {
            this.payPresenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder payDSComponent(PayDSComponent component) {
            this.payDSComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The module is checked first, so when neither dependency is set the error names
         * PayPresenterModule.
         */
        public PayComponent build() {
            if (this.payPresenterModule == null) {
                throw new IllegalStateException(PayPresenterModule.class.getCanonicalName() + " must be set");
            } else if (this.payDSComponent != null) {
                return new DaggerPayComponent(this);
            } else {
                throw new IllegalStateException(PayDSComponent.class.getCanonicalName() + " must be set");
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerPayComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each field must be assigned before it is passed to the next create call, because the
     * factories capture the references when they are created. Moving a line earlier would hand a
     * null provider down the chain.
     */
    private void initialize(Builder builder) {
        this.payPresenterInjector = PayPresenter_MembersInjector.create();
        this.payRepositoryProvider = new PayRepositoryFactory(this, builder);
        this.viewProvider = PayPresenterModule_ProvideTasksContractViewFactory.create(builder.payPresenterModule);
        this.presenterProvider = PayPresenter_Factory.create(this.payPresenterInjector, this.payRepositoryProvider, this.viewProvider);
        this.activityInjector = PayActivity_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(PayActivity activity) {
        this.activityInjector.injectMembers(activity);
    }

    /**
     * Captures the dependency component when it is created, so later changes to the builder do not
     * affect it. Each get() asks the component for the repository again and throws if the
     * component returns null.
     */
    static class PayRepositoryFactory implements Factory<PayDSRepository> {
        private final PayDSComponent payDSComponent;
        final DaggerPayComponent.Builder builder;
        final DaggerPayComponent component;

        PayRepositoryFactory(DaggerPayComponent component, DaggerPayComponent.Builder builder) {
            this.component = component;
            this.builder = builder;
            this.payDSComponent = builder.payDSComponent;
        }

        @Override
        public PayDSRepository get() {
            return Preconditions.checkNotNull(this.payDSComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
