package com.belneno.android;

/**
 * Permission name string, prefixed with the application id com.belneno.android.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.belneno.android.permission.C2D_MESSAGE";
  }
}
