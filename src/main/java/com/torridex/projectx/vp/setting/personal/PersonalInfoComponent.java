/*
 * Declares the personal-info component. It uses PIPresenterModule, relies on UserDSComponent for
 * the user repository, and injects either a PersonalInfoActivity or a PersonalModifyFragment under
 * PreActivityScope.
 */
package com.torridex.projectx.vp.setting.personal;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.user.UserDSComponent;

import dagger.Component;

@PreActivityScope
@Component(
        modules = PIPresenterModule.class,
        dependencies = UserDSComponent.class)
public interface PersonalInfoComponent {

    void inject(PersonalInfoActivity personalInfoActivity);

    void inject(PersonalModifyFragment personalModifyFragment);
}
