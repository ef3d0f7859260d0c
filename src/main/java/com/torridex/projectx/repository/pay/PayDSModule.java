/*
 * Binds IPayEntityDataSource to a new PayEntityDataSource, with one instance per component.
 */
package com.torridex.projectx.repository.pay;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PayDSModule {
    @Singleton
    @Provides
    IPayEntityDataSource providePayDataSource() {
        return new PayEntityDataSource();
    }
}
