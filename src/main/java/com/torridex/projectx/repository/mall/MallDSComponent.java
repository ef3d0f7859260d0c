/*
 * Singleton-scoped injector interface over MallDSModule that hands out the mall repository.
 */
package com.torridex.projectx.repository.mall;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = MallDSModule.class)
public  interface MallDSComponent {
    MallDSRepository getRepository();
}
