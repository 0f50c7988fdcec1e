package best.camera.selfie.hd;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
