package si.mimedex;

public final class Manifest {
  public static final class permission {
    /**
     * Permission name built on the application id si.mimedex.
     */
    public static final String C2D_MESSAGE = "si.mimedex.permission.C2D_MESSAGE";
    /**
     * Allows to access platform level media controller service
     */
    public static final String MEDIA_CONTENT_CONTROL = "android.permission.MEDIA_CONTENT_CONTROL";
  }
}
