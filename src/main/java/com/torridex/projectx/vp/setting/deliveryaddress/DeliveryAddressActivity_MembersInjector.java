/*
 * Fills the activity's presenter field from a presenter provider. The component makes one with
 * create and calls injectMembers from DeliveryAddressActivity.initInjector.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryAddressActivity_MembersInjector
        implements MembersInjector<DeliveryAddressActivity>
{
    private final Provider<DeliveryAddressPresenter> presenterProvider;

    public DeliveryAddressActivity_MembersInjector(
            Provider<DeliveryAddressPresenter> presenterProvider)
    {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DeliveryAddressActivity> create(
            Provider<DeliveryAddressPresenter> presenterProvider)
    {
        return new DeliveryAddressActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DeliveryAddressActivity instance)
    {
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so the field holds whatever instance the provider
        // yields at that moment.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form for callers that hold a provider but no injector; it has no null check, so a
     * null instance fails with NullPointerException on the field write.
     */
    public static void injectPresenter(
            DeliveryAddressActivity instance,
            Provider<DeliveryAddressPresenter> presenterProvider)
    {
        instance.presenter = presenterProvider.get();
    }
}
