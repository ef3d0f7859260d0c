/*
 * Fills the presenter field of a DeliveryEditFragment from a Provider of DeliveryAddressPresenter
 * that is fixed when create builds the injector. injectMembers rejects a null fragment, then asks
 * the provider once per call, so whether two fragments share a presenter depends only on that
 * provider.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryEditFragment_MembersInjector implements MembersInjector<DeliveryEditFragment> {

    private final Provider<DeliveryAddressPresenter> presenterProvider;

    public DeliveryEditFragment_MembersInjector(Provider<DeliveryAddressPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DeliveryEditFragment> create(Provider<DeliveryAddressPresenter> presenterProvider) {
        return new DeliveryEditFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DeliveryEditFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * The static form does the same field write with a provider the caller passes in, and has no
     * null check, so a null fragment fails on the assignment itself.
     */
    public static void injectPresenter(DeliveryEditFragment instance, Provider<DeliveryAddressPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
