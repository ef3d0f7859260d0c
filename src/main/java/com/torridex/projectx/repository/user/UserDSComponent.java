/*
 * Singleton component, built from UserDSModule, that hands out the shared user repository.
 */
package com.torridex.projectx.repository.user;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {UserDSModule.class})
public interface UserDSComponent {

    UserDSRepository getRepository();
}
