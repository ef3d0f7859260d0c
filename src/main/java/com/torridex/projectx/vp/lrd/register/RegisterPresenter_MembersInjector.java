/*
 * Completes a constructed register presenter by calling its initPresenter, which sets the
 * presenter on its view. injectMembers throws NullPointerException for a null presenter, while the
 * static injectPresenter does not check.
 */
package com.torridex.projectx.vp.lrd.register;

import dagger.MembersInjector;

public final class RegisterPresenter_MembersInjector
        implements MembersInjector<RegisterPresenter> {

    public static MembersInjector<RegisterPresenter> create() {
        return new RegisterPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(RegisterPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.initPresenter();
    }

    public static void injectPresenter(RegisterPresenter instance) {
        instance.initPresenter();
    }
}
