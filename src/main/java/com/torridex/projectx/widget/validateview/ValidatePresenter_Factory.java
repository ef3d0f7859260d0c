/*
 * Builds a ValidatePresenter on each get: it takes the repository and the view from their
 * providers, calls the injected constructor, then runs the members injector on the new object. The
 * constructor's assertions only fire when Java assertions are enabled.
 */
package com.torridex.projectx.widget.validateview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ValidatePresenter_Factory implements Factory {
    private final MembersInjector<ValidatePresenter> membersInjector;
    private final Provider<ValidateRepository> repositoryProvider;
    private final Provider<IValidateContract.IValidateView> viewProvider;

    @Override
    public Object get() {
        return createPresenter();
    }


    public ValidatePresenter_Factory(MembersInjector<ValidatePresenter> membersInjector,
                                     Provider<ValidateRepository> repositoryProvider,
                                     Provider<IValidateContract.IValidateView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    /**
     * 实例化 依赖
     */
    public ValidatePresenter createPresenter() {
        // MembersInjectors.injectMembers runs the injector and returns the same instance, so
        // attachView has already handed the presenter to its view through setPresenter before any
        // caller receives it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ValidatePresenter(
                                repositoryProvider.get(),
                                viewProvider.get()
                        ));
    }

    public static Factory<ValidatePresenter> create(
            MembersInjector<ValidatePresenter> membersInjector, Provider<ValidateRepository> repositoryProvider,
                                                    Provider<IValidateContract.IValidateView> viewProvider) {
        return new ValidatePresenter_Factory(membersInjector, repositoryProvider, viewProvider);
    }
}
