/*
 * Random source whose nextInt delegates to the Random that the subclass returns from
 * currentRandom.
 */
package app.random;

import java.util.Random;

public abstract class BaseRandomSource extends RandomSource {

  @Override
  public int nextInt() {
    return currentRandom().nextInt();
  }

  public abstract Random currentRandom();
}
