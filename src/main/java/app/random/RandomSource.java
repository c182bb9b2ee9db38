/*
 * Abstract int source exposing one shared DefaultRandom and a delegate that PlatformSupport
 * chooses once, at class initialization.
 */
package app.random;

public abstract class RandomSource {

  public static final DefaultRandom INSTANCE = new DefaultRandom(null);

  private static final RandomSource source = PlatformSupport.INSTANCE.defaultRandom();

  public static final RandomSource getSource() {
    return source;
  }

  public abstract int nextInt();
}
