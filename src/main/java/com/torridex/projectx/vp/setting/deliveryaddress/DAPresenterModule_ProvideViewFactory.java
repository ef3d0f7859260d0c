/*
 * Wraps DAPresenterModule as a Dagger Factory so the component can ask for the view when it needs
 * one. Each get call reads the module's stored view again.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DAPresenterModule_ProvideViewFactory
        implements Factory<DeliveryAddressContract.View>
{
    private final DAPresenterModule module;

    public DAPresenterModule_ProvideViewFactory(DAPresenterModule module)
    {
        assert module != null;
        this.module = module;
    }

    @Override
    public DeliveryAddressContract.View get()
    {
        // A null view fails here with NullPointerException, before it can reach the presenter's
        // constructor.
        return Preconditions.checkNotNull(module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeliveryAddressContract.View> create(
            DAPresenterModule module)
    {
        return new DAPresenterModule_ProvideViewFactory(module);
    }
}
