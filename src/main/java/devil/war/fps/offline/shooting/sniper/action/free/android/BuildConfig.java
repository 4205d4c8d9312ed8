package devil.war.fps.offline.shooting.sniper.action.free.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "devil.war.fps.offline.shooting.sniper.action.free.android";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.4.3";
  public static final int VERSION_CODE = 25;
  public static final boolean IS_DEBUG = Boolean.parseBoolean("false");
}
