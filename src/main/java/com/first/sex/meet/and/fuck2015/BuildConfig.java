package com.first.sex.meet.and.fuck2015;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
