package com.torteren.contact.call.phonecontact;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torteren.contact.call.phonecontact";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 400000105;
  public static final String VERSION_NAME = "4.0.1";
}
