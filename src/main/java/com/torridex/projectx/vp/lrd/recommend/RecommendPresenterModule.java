/*
 * Keeps the View passed to the constructor and returns that same object whenever the component
 * needs a RecommendContract.View.
 */
package com.torridex.projectx.vp.lrd.recommend;

import dagger.Module;
import dagger.Provides;

@Module
public class RecommendPresenterModule {

    private final RecommendContract.View view;

    public RecommendPresenterModule(RecommendContract.View view) {
        this.view = view;
    }

    @Provides
    RecommendContract.View provideView() {
        return view;
    }
}
