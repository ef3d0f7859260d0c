/*
 * Sets ShoppingMallFragment's presenter field from a provider. injectMembers rejects a null
 * fragment with NullPointerException, while the static injectPresenter assigns without that check.
 * Each call asks the provider again, so an unscoped provider gives every injection a new
 * presenter.
 */
package com.torridex.projectx.vp.main.shopping;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingMallFragment_MembersInjector implements MembersInjector<ShoppingMallFragment> {
    private final Provider<ShoppingMallPresenter> presenterProvider;

    public ShoppingMallFragment_MembersInjector(Provider<ShoppingMallPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShoppingMallFragment> create(
            Provider<ShoppingMallPresenter> presenterProvider) {
        return new ShoppingMallFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShoppingMallFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // presenter is package-private, so this direct write works only from the fragment's
        // package.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            ShoppingMallFragment instance, Provider<ShoppingMallPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
