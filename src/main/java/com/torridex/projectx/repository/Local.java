/*
 * Qualifier annotation, kept at runtime, that makes the injector pick the local data source
 * binding.
 */
package com.torridex.projectx.repository;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Local {
}
