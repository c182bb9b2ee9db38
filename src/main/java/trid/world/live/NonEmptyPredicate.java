/*
 * Maps a ChainPlot to true when it holds at least one point; any other input type throws
 * ClassCastException.
 */
package trid.world.live;

import app.location.ChainPlot;
import androidx.arch.core.util.Function;

public final class NonEmptyPredicate implements Function {
  @Override
  public final Object apply(Object e) {
    return hasPoints((ChainPlot) e);
  }

  private static final boolean hasPoints(ChainPlot it) {
    return it.getSize() > 0;
  }
}
