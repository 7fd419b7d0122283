package com.belneno.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belneno.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2072;
  public static final String VERSION_NAME = "2.3.3";
  // Fields from build type: release
  public static final String BUILD_TIME = "2017-06-12T20:56Z";
  public static final String GIT_SHA = "954e29f";
  public static final int JENKINS_BUILD_NUMBER = 2072;
  public static final boolean IS_BUILD_SERVER = true;
  public static final String VERSION_BUILD = "2072";
}
