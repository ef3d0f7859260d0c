/*
 * Fills PersonalInfoActivity's presenter field from a Provider of PersonalInfoPresenter that is
 * fixed at creation. DaggerPersonalInfoComponent builds this injector with its presenterProvider
 * and calls injectMembers from inject. injectMembers throws a NullPointerException for a null
 * activity and otherwise assigns one result from the provider. The static injectPresenter does the
 * same assignment with a provider the caller passes in and has no null check.
 */
package com.torridex.projectx.vp.setting.personal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoActivity_MembersInjector implements MembersInjector<PersonalInfoActivity> {
    private final Provider<PersonalInfoPresenter> presenterProvider;

    public PersonalInfoActivity_MembersInjector(Provider<PersonalInfoPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PersonalInfoActivity> create(Provider<PersonalInfoPresenter> presenterProvider) {
        return new PersonalInfoActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PersonalInfoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(PersonalInfoActivity instance, Provider<PersonalInfoPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
