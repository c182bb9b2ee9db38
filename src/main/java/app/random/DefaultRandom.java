/*
 * Shared random source that forwards every nextInt call to the delegate chosen by RandomSource.
 */
package app.random;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class DefaultRandom extends RandomSource implements Serializable {

  public DefaultRandom(DefaultConstructorMarker marker) {}

  private DefaultRandom() {}

  /**
   * Java serialization writes the DefaultSerialized token in place of this object, and that token
   * reads back as RandomSource.INSTANCE.
   */
  private Object writeReplace() {
    return DefaultSerialized.INSTANCE;
  }

  @Override
  public int nextInt() {
    return RandomSource.getSource().nextInt();
  }
}
