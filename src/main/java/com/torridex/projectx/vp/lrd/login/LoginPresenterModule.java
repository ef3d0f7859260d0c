/*
 * Dagger module that hands the view given at construction to the graph as LoginContract.View.
 */
package com.torridex.projectx.vp.lrd.login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginPresenterModule {

    private final LoginContract.View view;

    public LoginPresenterModule(LoginContract.View view) {
        this.view = view;
    }

    @Provides
    LoginContract.View provideView() {
        return view;
    }
}
