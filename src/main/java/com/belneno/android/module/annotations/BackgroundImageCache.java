/*
 * Runtime-retained qualifier that separates bindings tagged BackgroundImageCache from unqualified
 * bindings of the same type.
 */
package com.belneno.android.module.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface BackgroundImageCache {
}
