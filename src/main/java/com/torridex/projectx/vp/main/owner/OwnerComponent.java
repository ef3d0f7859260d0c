/*
 * Declares the owner component, which needs an OwnerViewModule and a UserDSRepository dependency
 * and can inject an OwnerFragment or a ZoneActivity.
 */
package com.torridex.projectx.vp.main.owner;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.Component;

@Component(modules = OwnerViewModule.class,dependencies = UserDSRepository.class)
@PreActivityScope
public interface OwnerComponent {
    void injectFragment(OwnerFragment personalCenterFragment);
    void injectActivity(ZoneActivity zoneActivity);
}
