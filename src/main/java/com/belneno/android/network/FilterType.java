/*
 * An annotation type used here only as a holder for two string constants.
 */
package com.belneno.android.network;

/**
 * Filter types
 */
public @interface FilterType {
    public static final String CURRENT = "current";
    public static final String PAST = "past";
}
