/*
 * Carries out member injection for DeliveryAddressPresenter: injectMembers throws a
 * NullPointerException for a null presenter and otherwise calls injectPresenter, which calls
 * attachView on the instance, so injecting the presenter attaches it to its view.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import dagger.MembersInjector;

public final class DeliveryAddressPresenter_MembersInjector implements MembersInjector<DeliveryAddressPresenter> {

    public static MembersInjector<DeliveryAddressPresenter> create() {
        return new DeliveryAddressPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(DeliveryAddressPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        injectPresenter(instance);
    }

    public static void injectPresenter(DeliveryAddressPresenter instance) {
        instance.attachView();
    }
}
