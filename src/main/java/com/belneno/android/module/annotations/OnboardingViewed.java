/*
 * Runtime-retained qualifier that keeps bindings marked OnboardingViewed apart from same-typed
 * ones.
 */
package com.belneno.android.module.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface OnboardingViewed {
}
