/*
 * Holds the view given at construction and supplies it to Dagger as the
 * DeliveryAddressContract.View that the presenter's constructor needs.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import dagger.Module;
import dagger.Provides;

@Module
public class DAPresenterModule {

    private final DeliveryAddressContract.View view;

    public DAPresenterModule(DeliveryAddressContract.View view) {
        this.view = view;
    }

    @Provides
    DeliveryAddressContract.View provideView() {
        return view;
    }
}
