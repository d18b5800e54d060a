package tw.weldania.lineup;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "tw.weldania.lineup";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "azure";
  public static final int VERSION_CODE = 58;
  public static final String VERSION_NAME = "1.4.16";
}
