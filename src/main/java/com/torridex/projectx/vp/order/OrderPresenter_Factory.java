/*
 * Builds OrderPresenter instances for dependency injection. get() pulls a view and an order
 * repository from the stored providers, constructs a new presenter from them, then passes it
 * through the members injector before returning it. The providers are captured once in the
 * constructor and asked again on every get() call, so each call builds a separate presenter. The
 * static create method only wraps the constructor.
 */
package com.torridex.projectx.vp.order;

import com.torridex.projectx.repository.order.OrderDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
    private final MembersInjector<OrderPresenter> membersInjector;
    private final Provider<OrderContract.OrderView> viewProvider;
    private final Provider<OrderDSRepository> repositoryProvider;

    public OrderPresenter_Factory(MembersInjector<OrderPresenter> membersInjector, Provider<OrderContract.OrderView> viewProvider, Provider<OrderDSRepository> repositoryProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider shows
        // up later as a NullPointerException inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public OrderPresenter get() {
        // The constructor runs first with the view and repository, then member injection runs, so
        // attachToView sees both fields already set.
        return MembersInjectors.injectMembers(this.membersInjector, new OrderPresenter(this.viewProvider.get(), this.repositoryProvider.get()));
    }

    public static Factory<OrderPresenter> create(MembersInjector<OrderPresenter> membersInjector, Provider<OrderContract.OrderView> viewProvider, Provider<OrderDSRepository> repositoryProvider) {
        return new OrderPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
    }
}
