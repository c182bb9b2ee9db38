/*
 * Holds one location fix as latitude, longitude, altitude and accuracy, with field-by-field
 * equality, hashing and a readable toString. component1, component2 and component4 return
 * latitude, longitude and accuracy for positional access.
 */
package app.location;

public final class LocationData {
   private final double latitude;
   private final double longitude;
   private final double altitude;
   private final float accuracy;

   public LocationData(double latitude, double longitude, double altitude, float accuracy) {
      this.latitude = latitude;
      this.longitude = longitude;
      this.altitude = altitude;
      this.accuracy = accuracy;
   }

   public final double getLatitude() {
      return this.latitude;
   }

   public final double getLongitude() {
      return this.longitude;
   }

   public final double getAltitude() {
      return this.altitude;
   }

   public final float getAccuracy() {
      return this.accuracy;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof LocationData)) {
         return false;
      } else {
         LocationData other = (LocationData)o;
         // Each coordinate is compared with Double.compare, so NaN equals NaN and 0.0 differs from
         // -0.0.
         if (Double.compare(this.latitude, other.latitude) != 0) {
            return false;
         } else if (Double.compare(this.longitude, other.longitude) != 0) {
            return false;
         } else if (Double.compare(this.altitude, other.altitude) != 0) {
            return false;
         } else {
            return Float.compare(this.accuracy, other.accuracy) == 0;
         }
      }
   }

   public int hashCode() {
      // Each double is hashed by XORing the high and low halves of its bit pattern. For 0.0 the
      // term is 0, while -0.0 has only the sign bit set and gives -2147483648, so the hash agrees
      // with the comparisons in equals.
      int result = (int)(Double.doubleToLongBits(this.latitude) ^ Double.doubleToLongBits(this.latitude) >>> 32);
      result = result * 31 + (int)(Double.doubleToLongBits(this.longitude) ^ Double.doubleToLongBits(this.longitude) >>> 32);
      result = result * 31 + (int)(Double.doubleToLongBits(this.altitude) ^ Double.doubleToLongBits(this.altitude) >>> 32);
      // Accuracy is a float, so its raw int bits are used directly.
      return result * 31 + Float.floatToIntBits(this.accuracy);
   }

   /**
    * Positional accessors that duplicate the getters.
    */
   public final double component1() {
      return this.latitude;
   }

   public final double component2() {
      return this.longitude;
   }

   public final float component4() {
      return this.accuracy;
   }

   public String toString() {
      return "LocationData(latitude=" + this.latitude + ", longitude=" + this.longitude + ", altitude=" + this.altitude + ", accuracy=" + this.accuracy + ')';
   }
}
