/*
 * Supplies the payment view passed in at construction to the injection graph, so the presenter
 * receives the activity as its view.
 */
package com.torridex.projectx.vp.pay;

import dagger.Provides;

@dagger.Module
public class PayPresenterModule {
    private final PayContract.View view;

    public PayPresenterModule(PayContract.View view) {
        this.view = view;
    }

    @Provides
    PayContract.View provideView() {
        return view;
    }
}
