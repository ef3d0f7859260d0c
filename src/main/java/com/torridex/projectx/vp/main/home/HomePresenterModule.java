package com.torridex.projectx.vp.main.home;

import dagger.Module;
import dagger.Provides;

/**
 * This is a Dagger module. We use this to pass in the View dependency to the
 * {@link HomePresenter}.
 */
@Module
public class HomePresenterModule {

    private final HomeContract.View view;

    /**
     * The same view instance is returned for every request.
     */
    public HomePresenterModule(HomeContract.View view) {
        this.view = view;
    }

    @Provides
    HomeContract.View provideView() {
        return view;
    }

}
