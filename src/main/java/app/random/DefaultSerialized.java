/*
 * Serialization token for the shared DefaultRandom; reading it back returns RandomSource.INSTANCE
 * rather than a new object.
 */
package app.random;

import java.io.Serializable;

final class DefaultSerialized implements Serializable {

  private static final long serialVersionUID = 0;

  private Object readResolve() {
    return RandomSource.INSTANCE;
  }

  public static final DefaultSerialized INSTANCE = new DefaultSerialized();

  private DefaultSerialized() {}
}
