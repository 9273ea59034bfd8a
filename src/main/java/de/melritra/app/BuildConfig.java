package de.melritra.app;

public final class BuildConfig {
  public static final String APPLICATION_ID = "de.melritra.app";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "ohne";
  public static final String NX_MONET_MODE = "aus";
  public static final String NX_CONSUMABLES = "diamonds_small,diamonds_medium,diamonds_large";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.8";
}
