/*
 * Builds a ShoppingMallPresenter from a repository provider and a view provider, then runs the
 * members injector on it so that bindView links the presenter and the view before it is returned.
 * No instance is cached: each get constructs a new presenter and pulls the repository and view
 * again.
 */
package com.torridex.projectx.vp.main.shopping;

import com.torridex.projectx.repository.mall.MallDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShoppingMallPresenter_Factory implements Factory<ShoppingMallPresenter> {
   private final MembersInjector<ShoppingMallPresenter> membersInjector;

   private final Provider<MallDSRepository> repositoryProvider;

   private final Provider<ShoppingMallContract.View> viewProvider;

   public ShoppingMallPresenter_Factory(
       MembersInjector<ShoppingMallPresenter> membersInjector,
       Provider<MallDSRepository> repositoryProvider,
       Provider<ShoppingMallContract.View> viewProvider) {
     assert membersInjector != null;
     this.membersInjector = membersInjector;
     assert repositoryProvider != null;
     this.repositoryProvider = repositoryProvider;
     assert viewProvider != null;
     this.viewProvider = viewProvider;
   }

   @Override
   public ShoppingMallPresenter get() {
     // Construction comes first and member injection second; MembersInjectors.injectMembers
     // returns the same instance it injected.
     return MembersInjectors.injectMembers(
         membersInjector, new ShoppingMallPresenter(repositoryProvider.get(), viewProvider.get()));
   }

   public static Factory<ShoppingMallPresenter> create(
       MembersInjector<ShoppingMallPresenter> membersInjector,
       Provider<MallDSRepository> repositoryProvider,
       Provider<ShoppingMallContract.View> viewProvider) {
     return new ShoppingMallPresenter_Factory(membersInjector, repositoryProvider, viewProvider);
   }
}
