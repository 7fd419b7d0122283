package com.belneno.android.module.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualify this annotation to get a reference to the current activity
 * (typically used to construct a graph for use in that activity).
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ForActivity {
}
