package si.mimedex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "si.mimedex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  // Field from build type: release
  public static final String DEBUG_SERVER_URL = "https://example.com";
  // Field from build type: release
  public static final int CACHETIME = 432000;
  // Field from build type: release
  public static final String PRODACTION_SERVER_URL = "https://example.com";
  // Field from build type: release
  public static final int LIMIT = 100;
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.2";
}
