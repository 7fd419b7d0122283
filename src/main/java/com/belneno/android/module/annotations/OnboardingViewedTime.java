/*
 * Runtime-retained qualifier that keeps bindings marked OnboardingViewedTime apart from bindings
 * of the same type.
 */
package com.belneno.android.module.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface OnboardingViewedTime {
}
