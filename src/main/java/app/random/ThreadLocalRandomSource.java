/*
 * Random source that gives each calling thread its own Random, created on that thread's first use
 * through RandomThreadLocal.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends BaseRandomSource {

  private final RandomThreadLocal threadLocal = new RandomThreadLocal();

  @Override
  public Random currentRandom() {
    Object o = threadLocal.get();
    Intrinsics.checkNotNullExpressionValue(o, "implStorage.get()");
    return (Random) o;
  }
}
