package com.obtanor.makeovergamesandspa;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
