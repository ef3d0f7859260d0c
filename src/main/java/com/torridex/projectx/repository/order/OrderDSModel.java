/*
 * Supplies IOrderEntityDataSource to the order component as a singleton backed by a new
 * OrderEntityDataSource.
 */
package com.torridex.projectx.repository.order;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class OrderDSModel {

    @Provides
    @Singleton
    IOrderEntityDataSource provideOrderEntityDataSource() {
        return new OrderEntityDataSource();
    }

}
