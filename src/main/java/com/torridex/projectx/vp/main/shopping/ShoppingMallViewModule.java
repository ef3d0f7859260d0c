/*
 * Holds the view passed at construction and supplies it as ShoppingMallContract.View for
 * injection; a null view is rejected later by the provider factory's null check.
 */
package com.torridex.projectx.vp.main.shopping;

import dagger.Module;
import dagger.Provides;

@Module
public class ShoppingMallViewModule {
    private final ShoppingMallContract.View view;

    public ShoppingMallViewModule(ShoppingMallContract.View view) {
        this.view = view;
    }

    @Provides
    ShoppingMallContract.View provideView() {
        return view;
    }
}
