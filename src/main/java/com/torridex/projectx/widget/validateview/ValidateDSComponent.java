/*
 * Exposes the ValidateRepository that the presenter component receives as its dependency.
 */
package com.torridex.projectx.widget.validateview;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ValidateDSModule.class)
public interface ValidateDSComponent {
    ValidateRepository getValidateRepository();
}
