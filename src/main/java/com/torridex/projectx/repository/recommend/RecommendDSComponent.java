/*
 * Entry point that returns the one RecommendDSRepository kept per component instance.
 */
package com.torridex.projectx.repository.recommend;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = RecommendDSModule.class)
public interface RecommendDSComponent {
    RecommendDSRepository getRepository();
}
