/*
 * Declares a runtime-retained javax.inject scope; bindings marked with it are cached per scoped
 * component.
 */
package com.torridex.projectx.core.dependenciesinjection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PreActivityScope {
}
