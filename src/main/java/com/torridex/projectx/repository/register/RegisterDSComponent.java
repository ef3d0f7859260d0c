/*
 * Declares the single entry point, getRepository, through which callers obtain the register
 * repository.
 */
package com.torridex.projectx.repository.register;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton scope: repeated calls on one component return the same repository.
 */
@Singleton
@Component
public interface RegisterDSComponent {

    RegisterDSRepository getRepository();
}
