/*
 * Dagger module that hands out the single view given to its constructor, so the component's
 * presenter is bound to that view.
 */
package com.torridex.projectx.vp.setting.personal;

import dagger.Module;
import dagger.Provides;

@Module
public class PIPresenterModule {

    private final PersonalInfoContract.View view;

    public PIPresenterModule(PersonalInfoContract.View view) {
        this.view = view;
    }

    @Provides
    PersonalInfoContract.View provideView() {
        return view;
    }
}
