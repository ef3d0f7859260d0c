/*
 * Declares the Dagger component for the delivery address screen, marked PreActivityScope, which
 * takes its view from DAPresenterModule and its repository from UserDSComponent, and which can
 * inject the activity or the edit fragment.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.user.UserDSComponent;

import dagger.Component;

@PreActivityScope
@Component(
        modules = DAPresenterModule.class,
        dependencies = {UserDSComponent.class}
)
public interface DeliveryAddressComponent {

    void inject(DeliveryAddressActivity activity);

    void inject(DeliveryEditFragment fragment);

}
