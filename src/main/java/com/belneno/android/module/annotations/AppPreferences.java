/*
 * Runtime-retained qualifier that keeps bindings marked AppPreferences apart from same-typed ones.
 */
package com.belneno.android.module.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AppPreferences {
}
