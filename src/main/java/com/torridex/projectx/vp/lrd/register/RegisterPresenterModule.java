/*
 * Holds the view given at construction and supplies it whenever the graph needs a register view;
 * every request returns that same instance.
 */
package com.torridex.projectx.vp.lrd.register;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterPresenterModule {
    private final RegisterContract.View view;

    public RegisterPresenterModule(RegisterContract.View view) {
        this.view = view;
    }

    @Provides
    RegisterContract.View provideView() {
        return view;
    }
}
