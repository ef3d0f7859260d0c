/*
 * Builds each DeliveryAddressPresenter from the repository and view providers, then runs the
 * members injector on it so that @Inject methods such as attachView run before the instance is
 * returned. Every get creates a new presenter and calls both providers again.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeliveryAddressPresenter_Factory implements Factory<DeliveryAddressPresenter> {
    private final MembersInjector<DeliveryAddressPresenter> membersInjector;
    private final Provider<UserDSRepository> repositoryProvider;
    private final Provider<DeliveryAddressContract.View> viewProvider;

    public DeliveryAddressPresenter_Factory(MembersInjector<DeliveryAddressPresenter> membersInjector, Provider<UserDSRepository> repositoryProvider, Provider<DeliveryAddressContract.View> viewProvider) {
        // These null checks take effect only when Java assertions are enabled.
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert repositoryProvider != null;

        this.repositoryProvider = repositoryProvider;
        assert viewProvider != null;

        this.viewProvider = viewProvider;
    }

    @Override
    public DeliveryAddressPresenter get() {
        // Constructor arguments are fetched first, and member injection then runs on the finished
        // object.
        return MembersInjectors.injectMembers(this.membersInjector, new DeliveryAddressPresenter(this.repositoryProvider.get(), this.viewProvider.get()));
    }

    public static Factory<DeliveryAddressPresenter> create(MembersInjector<DeliveryAddressPresenter> membersInjector, Provider<UserDSRepository> repositoryProvider, Provider<DeliveryAddressContract.View> viewProvider) {
        return new DeliveryAddressPresenter_Factory(membersInjector, repositoryProvider, viewProvider);
    }
}
