package app.di;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal";
  public static final int VERSION_CODE = 100100;
  public static final String VERSION_NAME = "1.0.1";
  public static final Boolean FLAG_DEFAULT = false;
}
