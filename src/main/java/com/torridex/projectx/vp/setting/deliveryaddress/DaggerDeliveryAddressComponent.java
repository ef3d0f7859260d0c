/*
 * Wires the delivery address screen's object graph. The Builder collects the module and the user
 * data source component, and initialize chains providers from the repository and view up to the
 * presenter. The inject methods then push a presenter into the activity or the edit fragment.
 * build must be called after both setters, or it throws IllegalStateException. No provider here
 * caches, so each get on presenterProvider goes through DeliveryAddressPresenter_Factory and
 * builds a fresh presenter for each injected target.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeliveryAddressComponent implements DeliveryAddressComponent
{
    private MembersInjector<DeliveryAddressPresenter> presenterMembersInjector;
    private Provider<UserDSRepository> userDSRepositoryProvider;
    private Provider<DeliveryAddressContract.View> viewProvider;
    private Provider<DeliveryAddressPresenter> presenterProvider;
    private MembersInjector<DeliveryAddressActivity> activityMembersInjector;
    private MembersInjector<DeliveryEditFragment> fragmentMembersInjector;

    private DaggerDeliveryAddressComponent(Builder builder)
    {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    private void initialize(final Builder builder)
    {
        // The presenter's @Inject method attachView runs through this injector after construction.
        this.presenterMembersInjector = DeliveryAddressPresenter_MembersInjector.create();
        // Captures the UserDSComponent at build time and asks it for the repository on every get;
        // a null repository throws NullPointerException with the message below.
        this.userDSRepositoryProvider =
                new Factory<UserDSRepository>() {
                    private final UserDSComponent userDSComponent = builder.userDSComponent;
                    @Override
                    public UserDSRepository get() {
                        return Preconditions.checkNotNull(
                                userDSComponent.getRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.viewProvider = DAPresenterModule_ProvideViewFactory.create(builder.presenterModule);
        // The order of assignment matters: this factory needs the injector and the two providers
        // assigned above, and the two injectors below need presenterProvider.
        this.presenterProvider =
                DeliveryAddressPresenter_Factory.create(
                        presenterMembersInjector, userDSRepositoryProvider, viewProvider);
        this.activityMembersInjector =
                DeliveryAddressActivity_MembersInjector.create(presenterProvider);
        this.fragmentMembersInjector = DeliveryEditFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(DeliveryAddressActivity activity)
    {
        activityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DeliveryEditFragment fragment)
    {
        fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder
    {
        private DAPresenterModule presenterModule;
        private UserDSComponent userDSComponent;

        private Builder()
        {
        }

        public DeliveryAddressComponent build()
        {
            // Both checks run before any provider is created, so a half-configured builder fails
            // at build rather than on first injection.
            if (presenterModule == null)
            {
                throw new IllegalStateException(DAPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (userDSComponent == null)
            {
                throw new IllegalStateException(UserDSComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDeliveryAddressComponent(this);
        }

        public Builder presenterModule(DAPresenterModule presenterModule)
        {
            // Null arguments are rejected here, so build's null checks only catch setters that
            // were never called.
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        public Builder userDSComponent(UserDSComponent userDSComponent)
        {
            this.userDSComponent = Preconditions.checkNotNull(userDSComponent);
            return this;
        }
    }
}
