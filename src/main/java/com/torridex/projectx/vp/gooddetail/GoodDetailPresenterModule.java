/*
 * Dagger module that supplies the two detail views given at construction, so the presenter's
 * @Inject constructor can receive them.
 */
package com.torridex.projectx.vp.gooddetail;

import dagger.Module;
import dagger.Provides;

@Module
public class GoodDetailPresenterModule {
    private final GoodDetailContract.FirstView firstView;
    private final GoodDetailContract.SecondView secondView;

    /**
     * The first view must not be null, because its provider factory rejects a null result.
     */
    public GoodDetailPresenterModule(GoodDetailContract.FirstView firstView, GoodDetailContract.SecondView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Provides
    GoodDetailContract.FirstView provideFirstView() {
        return firstView;
    }

    @Provides
    GoodDetailContract.SecondView provideSecondView() {
        return secondView;
    }
}
