/*
 * Fills FPModifyPwdFragment's package-private presenter field from a provider. injectMembers
 * rejects a null fragment, while the static injectPresenter skips that check.
 */
package com.torridex.projectx.vp.findpwd;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Presenter依赖注入到Fragment
 *
 */
public final class FPModifyPwdFragment_MembersInjector implements MembersInjector<FPModifyPwdFragment> {
    private final Provider<FPMPPresenter> presenterProvider;

    public FPModifyPwdFragment_MembersInjector(Provider<FPMPPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FPModifyPwdFragment> create(Provider<FPMPPresenter> presenterProvider) {
        return new FPModifyPwdFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FPModifyPwdFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call draws from the provider; when that is FPMPPresenter_Factory, this builds a new
        // presenter already bound to its view by bindView.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(FPModifyPwdFragment instance, Provider<FPMPPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
