/*
 * Runtime qualifier whose value is written into the binding key, so each distinct name gives a
 * separate binding.
 */
package com.belneno.android.module.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedPreference {
  String value() default "";
}
