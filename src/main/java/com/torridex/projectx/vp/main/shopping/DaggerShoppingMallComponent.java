/*
 * Wires a ShoppingMallFragment to its presenter. Builder collects a ShoppingMallViewModule and a
 * MallDSComponent, and build rejects either one if it is missing. initialize then chains
 * providers: the repository comes from the MallDSComponent, the view from the module, and both
 * feed the presenter factory, whose output the fragment injector stores. Nothing is scoped or
 * cached here, so each inject call asks the factory for a new presenter.
 */
package com.torridex.projectx.vp.main.shopping;

import com.torridex.projectx.repository.mall.MallDSComponent;
import com.torridex.projectx.repository.mall.MallDSRepository;
import com.torridex.projectx.repository.user.UserDSModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShoppingMallComponent implements ShoppingMallComponent {
    private Provider<MallDSRepository> mallRepositoryProvider;

    private Provider<ShoppingMallContract.View> viewProvider;

    private Provider<ShoppingMallPresenter> presenterProvider;

    private MembersInjector<ShoppingMallPresenter> presenterMembersInjector;

    private MembersInjector<ShoppingMallFragment> fragmentMembersInjector;

    private DaggerShoppingMallComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each provider is built from the ones assigned before it:
     * presenterMembersInjector and the repository and view providers must exist before
     * presenterProvider, and presenterProvider must exist before fragmentMembersInjector.
     */
    private void initialize(final Builder builder) {
        this.presenterMembersInjector = ShoppingMallPresenter_MembersInjector.create();
        this.mallRepositoryProvider =
                new Factory<MallDSRepository>() {
                    // The builder's component is captured when this provider is created, and the
                    // repository is then read from it on every get.
                    private final MallDSComponent mallDSComponent = builder.mallDSComponent;

                    @Override
                    public MallDSRepository get() {
                        return Preconditions.checkNotNull(
                                mallDSComponent.getRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.viewProvider = ShoppingMallViewModule_ProvideShoppingMallViewFactory.create(builder.shoppingMallViewModule);
        this.presenterProvider =
                ShoppingMallPresenter_Factory.create(
                        presenterMembersInjector, mallRepositoryProvider, viewProvider);
        this.fragmentMembersInjector = ShoppingMallFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ShoppingMallFragment fragment) {
        // Sets fragment.presenter to a newly built presenter, whose bindView then calls back into
        // the view held by the module.
        fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ShoppingMallViewModule shoppingMallViewModule;

        private MallDSComponent mallDSComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required, and a missing one fails here with an
         * IllegalStateException naming its class rather than later inside a provider.
         */
        public ShoppingMallComponent build() {
            if (shoppingMallViewModule == null) {
                throw new IllegalStateException(
                        ShoppingMallViewModule.class.getCanonicalName() + " must be set");
            }
            if (mallDSComponent == null) {
                throw new IllegalStateException(MallDSComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerShoppingMallComponent(this);
        }

        public Builder viewModule(ShoppingMallViewModule viewModule) {
            // Null is rejected at once by Preconditions.checkNotNull, which throws
            // NullPointerException.
            this.shoppingMallViewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        /**
         * @deprecated the module is not used by this component; the argument is only checked for null
         */
        @Deprecated
        public Builder userDSModule(UserDSModule userDSModule) {
            Preconditions.checkNotNull(userDSModule);
            return this;
        }

        public Builder mallDSComponent(MallDSComponent mallDSComponent) {
            this.mallDSComponent = Preconditions.checkNotNull(mallDSComponent);
            return this;
        }
    }
}
