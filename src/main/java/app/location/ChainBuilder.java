package app.location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.geo.DistanceUtils;
import data.ChainPoint;
import geo.RouteInfo;

/**
 * The points of a chain being drawn, in order; named points are checkpoints.
 */
final class ChainBuilder {
   private final List<ChainPoint> points = new ArrayList<>();

   final void addCheckpoint(LatLng position, String name) {
      points.add(new ChainPoint(name, position, null));
   }

   final void removeLast() {
      if (!points.isEmpty()) {
         points.remove(points.size() - 1);
      }
   }

   final void clear() {
      points.clear();
   }

   // A new chain (not yet stored) named name, through the points drawn so far.
   final RouteInfo toChain(String name) {
      return new RouteInfo(name, new ArrayList<>(points), 0, 0L, "", "", false);
   }

   final int getSize() {
      return points.size();
   }

   // Length of the line through all points, in metres.
   final double getDistance() {
      double distance = 0.0;
      for (int i = 0; i + 1 < points.size(); i++) {
         distance += DistanceUtils.computeDistance(points.get(i).getPosition(), points.get(i + 1).getPosition());
      }
      return distance;
   }

   final List<ChainPoint> getCheckpoints() {
      List<ChainPoint> checkpoints = new ArrayList<>();
      for (ChainPoint point : points) {
         if (point.isCheckpoint()) {
            checkpoints.add(point);
         }
      }
      return checkpoints;
   }

   final List<LatLng> getPoints() {
      List<LatLng> positions = new ArrayList<>();
      for (ChainPoint point : points) {
         positions.add(point.getPosition());
      }
      return positions;
   }
}
