/*
 * Builds a HomePresenter for injection. Each call to get takes a repository and a view from their
 * providers, constructs the presenter, and then runs the members injector on it. As a result,
 * bindPresenter has already given the presenter to the view before the instance is returned, and a
 * new instance is built on every call.
 */
package com.torridex.projectx.vp.main.home;

import com.torridex.projectx.repository.notes.NotesDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory {
    private final MembersInjector<HomePresenter> membersInjector;
    private final Provider<NotesDSRepository> notesRepositoryProvider;
    private final Provider<HomeContract.View> viewProvider;

    public HomePresenter_Factory(
            MembersInjector<HomePresenter> membersInjector,
            Provider<NotesDSRepository> notesRepositoryProvider,
            Provider<HomeContract.View> viewProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider shows up
        // later as a failure inside newHomePresenter.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert notesRepositoryProvider != null;
        this.notesRepositoryProvider = notesRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        return newHomePresenter();
    }

    public HomePresenter newHomePresenter() {
        // The constructor finishes before member injection starts. bindPresenter then hands this
        // instance to the view, and the same instance is returned to the caller.
        return MembersInjectors.injectMembers(
                membersInjector,
                new HomePresenter(notesRepositoryProvider.get(), viewProvider.get()));
    }

    public static Factory<HomePresenter> create(
            MembersInjector<HomePresenter> membersInjector,
            Provider<NotesDSRepository> notesRepositoryProvider,
            Provider<HomeContract.View> viewProvider) {
        return new HomePresenter_Factory(membersInjector, notesRepositoryProvider, viewProvider);
    }
}
