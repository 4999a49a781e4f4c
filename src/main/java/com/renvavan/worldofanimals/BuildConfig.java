package com.renvavan.worldofanimals;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
