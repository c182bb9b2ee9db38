package trid.world.live;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.geo.DistanceUtils;
import app.location.ChainPlot;
import data.ChainPoint;

/**
 * Maps the points of the chain being drawn to what the map shows of it: the number of points, the
 * length of the line in metres, the checkpoints (named points) and the positions of all points.
 */
public final class CheckpointsMapping implements androidx.arch.core.util.Function {
   @Override
   public final Object apply(Object value) {
      List<ChainPoint> points = (List<ChainPoint>) value;
      List<ChainPoint> checkpoints = new ArrayList<>();
      List<LatLng> positions = new ArrayList<>();
      double distance = 0.0;
      for (ChainPoint point : points) {
         if (point.isCheckpoint()) {
            checkpoints.add(point);
         }
         if (!positions.isEmpty()) {
            distance += DistanceUtils.computeDistance(positions.get(positions.size() - 1), point.getPosition());
         }
         positions.add(point.getPosition());
      }
      return new ChainPlot(points.size(), distance, checkpoints, positions);
   }
}
