/*
 * Sets ZoneActivity's presenter field to the OwnerPresenter that the held Provider returns. The
 * instance method rejects a null activity with a NullPointerException, while the static overload
 * assigns without that check. The constructor's null assertion only runs when assertions are
 * enabled.
 */
package com.torridex.projectx.vp.main.owner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneActivity_MembersInjector implements MembersInjector<ZoneActivity> {
    private final Provider<OwnerPresenter> presenterProvider;

    public ZoneActivity_MembersInjector(Provider<OwnerPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZoneActivity> create(
            Provider<OwnerPresenter> presenterProvider) {
        return new ZoneActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZoneActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new get() happens on every injection, so whether instances are shared depends on the
        // provider.
        instance.presenter = presenterProvider.get();
    }

    public static void injectMembers(
            ZoneActivity instance, Provider<OwnerPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
