/*
 * Provider-backed factory in which each get call builds a fresh ShoppingCartPresenter from the
 * current view and repository providers. It then runs the members injector on the new presenter,
 * which calls bindToView. The view is linked only in that second step, so the constructor alone
 * gives an unbound presenter.
 */
package com.torridex.projectx.vp.shoppingcart;

import com.torridex.projectx.repository.shoppingcart.ShoppingCartDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShoppingCartPresenter_Factory implements Factory<ShoppingCartPresenter> {
	private final MembersInjector<ShoppingCartPresenter> membersInjector;

	private final Provider<ShoppingCarContract.ShoppingCartView> viewProvider;
	private final Provider<ShoppingCartDSRepository> repositoryProvider;

	public ShoppingCartPresenter_Factory(
			MembersInjector<ShoppingCartPresenter> membersInjector,
			Provider<ShoppingCarContract.ShoppingCartView> viewProvider,
			Provider<ShoppingCartDSRepository> repositoryProvider) {
		// These asserts only fire when assertions are enabled. Otherwise a null provider fails
		// later, inside create.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert viewProvider != null;
		this.viewProvider = viewProvider;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public ShoppingCartPresenter get() {
		return create();
	}

	public ShoppingCartPresenter create(){
      ShoppingCartPresenter presenter =  new ShoppingCartPresenter(viewProvider.get(),repositoryProvider.get());
	   		// Returns the same presenter after the injector has run, so callers receive it already
	   		// bound to its view.
	   		return MembersInjectors.injectMembers(membersInjector, presenter);
		}

	/**
	 * Static helper that is equivalent to calling the constructor.
	 */
	public static Factory<ShoppingCartPresenter> newInstance(
			MembersInjector<ShoppingCartPresenter> membersInjector,
			Provider<ShoppingCarContract.ShoppingCartView> viewProvider,
			Provider<ShoppingCartDSRepository> repositoryProvider) {
		return new ShoppingCartPresenter_Factory(membersInjector,viewProvider, repositoryProvider);
	}
}
