/*
 * Entry point that returns the single PayDSRepository kept per component instance.
 */
package com.torridex.projectx.repository.pay;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = PayDSModule.class)
public interface PayDSComponent {

    PayDSRepository getRepository();
}
