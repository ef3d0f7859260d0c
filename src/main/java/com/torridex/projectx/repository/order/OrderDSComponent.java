/*
 * Declares a singleton-scoped component, built from OrderDSModel, that exposes the order
 * repository.
 */
package com.torridex.projectx.repository.order;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = OrderDSModel.class)
@Singleton
public interface OrderDSComponent {

    OrderDSRepository getRepository();

}
