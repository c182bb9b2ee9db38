package app.random;

/**
 * What the running platform offers: the default random source and suppressed exceptions.
 */
public class PlatformSupport {

  public static final PlatformSupport INSTANCE = new PlatformSupport();

  /** One java.util.Random per thread, so threads never contend for one generator. */
  public RandomSource defaultRandom() {
    return new ThreadLocalRandomSource();
  }

  public void addSuppressed(Throwable cause, Throwable exception) {
    cause.addSuppressed(exception);
  }
}
