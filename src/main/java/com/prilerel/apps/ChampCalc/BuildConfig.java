package com.prilerel.apps.ChampCalc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prilerel.apps.ChampCalc.pro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Pro";
  public static final int VERSION_CODE = 95;
  public static final String VERSION_NAME = "6.12";
}
