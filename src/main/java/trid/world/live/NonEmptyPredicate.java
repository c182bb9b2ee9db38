package trid.world.live;

import app.location.ChainPlot;
import mapping.Mapper;

/**
 * Maps a plot to true only when it holds points.
 */
public final class NonEmptyPredicate implements Mapper {
  @Override
  public final Object apply(Object e) {
    // Any input other than a ChainPlot throws ClassCastException.
    return hasPoints((ChainPlot) e);
  }

  private static final boolean hasPoints(ChainPlot it) {
    return it.getSize() > 0;
  }
}
