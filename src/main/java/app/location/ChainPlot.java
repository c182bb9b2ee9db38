/*
 * Holds a snapshot of a chain: its size, total distance, checkpoint list and point list, with
 * value-based equals, hashCode and toString. The lists are stored as given, without copying.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChainPlot {
   private final int size;
   private final double distance;
   private final List checkpoints;
   private final List points;

   public ChainPlot(int size, double distance, List checkpoints, List points) {
      Intrinsics.checkNotNullParameter(checkpoints, "checkpoints");
      Intrinsics.checkNotNullParameter(points, "points");
      this.size = size;
      this.distance = distance;
      this.checkpoints = checkpoints;
      this.points = points;
   }

   public final int getSize() {
      return this.size;
   }

   public final List getCheckpoints() {
      return this.checkpoints;
   }

   public final List getPoints() {
      return this.points;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ChainPlot)) {
         return false;
      } else {
         ChainPlot other = (ChainPlot)o;
         if (this.size != other.size) {
            return false;
         } else if (Double.compare(this.distance, other.distance) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.checkpoints, other.checkpoints)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.points, other.points);
         }
      }
   }

   public int hashCode() {
      int result = this.size * 31;
      // Folds the 64-bit pattern of distance into an int by XORing its high and low halves; for
      // 0.0 this term is 0.
      result += (int)(Double.doubleToLongBits(this.distance) ^ Double.doubleToLongBits(this.distance) >>> 32);
      // The lists' own hashCode depends on their elements, so equal lists give equal results.
      result = result * 31 + this.checkpoints.hashCode();
      return result * 31 + this.points.hashCode();
   }

   public String toString() {
      return "ChainPlot(size=" + this.size + ", distance=" + this.distance + ", checkpoints=" + this.checkpoints + ", points=" + this.points + ')';
   }
}
