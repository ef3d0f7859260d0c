package com.torridex.projectx.core.dependenciesinjection.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier which witness a binding as {@link android.app.Activity} {@link
 * android.content.Context}.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
  /**
   * The value is part of the binding key, so different values mark different bindings.
   */
  String value() default "";
}
