/*
 * Binds IRecommendEntityDataSource to a new RecommendDataSource, with one instance per component.
 */
package com.torridex.projectx.repository.recommend;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RecommendDSModule {
    @Singleton
    @Provides
    IRecommendEntityDataSource provideDataSource() {
        return new RecommendDataSource();
    }
}
