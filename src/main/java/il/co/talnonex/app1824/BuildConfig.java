package il.co.talnonex.app1824;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "il.co.talnonex.app1824";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2667;
  public static final String VERSION_NAME = "3.0.8";
  public static final String RELEASE_API_URL = "https://backend.example/public/api";
  public static final String STAGE_API_URL = null;
  public static final String TUNNEL_API_URL = null;
}
