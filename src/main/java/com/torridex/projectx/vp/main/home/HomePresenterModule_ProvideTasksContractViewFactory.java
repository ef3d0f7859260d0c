/*
 * Gives Dagger the HomeContract.View stored in a HomePresenterModule. getView rejects a null
 * result from provideView with a NullPointerException instead of passing it on.
 */
package com.torridex.projectx.vp.main.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePresenterModule_ProvideTasksContractViewFactory
        implements Factory {
    private final HomePresenterModule module;

    public HomePresenterModule_ProvideTasksContractViewFactory(
            HomePresenterModule module) {
        // A Java assert runs only when assertions are enabled. Otherwise a null module fails
        // later, in getView.
        assert module != null;
        this.module = module;
    }

    @Override
    public Object get() {
        return getView();
    }

    public HomeContract.View getView() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeContract.View> create(HomePresenterModule module) {
        return new HomePresenterModule_ProvideTasksContractViewFactory(module);
    }
}
