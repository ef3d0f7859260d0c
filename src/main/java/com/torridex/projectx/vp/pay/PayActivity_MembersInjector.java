/*
 * Sets a PayActivity's presenter field from a provider. injectMembers rejects a null activity and
 * calls the provider once for each injection. The static injectPresenter does the same assignment
 * without the null check.
 */
package com.torridex.projectx.vp.pay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayActivity_MembersInjector implements MembersInjector<PayActivity> {
    private final Provider<PayPresenter> presenterProvider;

    public PayActivity_MembersInjector(Provider<PayPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PayActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }

    public static MembersInjector<PayActivity> create(Provider<PayPresenter> presenterProvider) {
        return new PayActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(PayActivity instance, Provider<PayPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
