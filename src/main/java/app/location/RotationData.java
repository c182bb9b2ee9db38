/*
 * Holds one orientation reading: azimuth, pitch and roll floats plus an integer accuracy. It has
 * value-based equals, hashCode and toString, and there are getters for the three angles.
 */
package app.location;

public final class RotationData {
   private final float azimuth;
   private final float pitch;
   private final float roll;
   private final int accuracy;

   public RotationData(float azimuth, float pitch, float roll, int accuracy) {
      this.azimuth = azimuth;
      this.pitch = pitch;
      this.roll = roll;
      this.accuracy = accuracy;
   }

   public final float getAzimuth() {
      return this.azimuth;
   }

   public final float getPitch() {
      return this.pitch;
   }

   public final float getRoll() {
      return this.roll;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof RotationData)) {
         return false;
      } else {
         RotationData other = (RotationData)o;
         // Float.compare makes NaN equal to itself and separates 0.0 from -0.0.
         if (Float.compare(this.azimuth, other.azimuth) != 0) {
            return false;
         } else if (Float.compare(this.pitch, other.pitch) != 0) {
            return false;
         } else if (Float.compare(this.roll, other.roll) != 0) {
            return false;
         } else {
            return this.accuracy == other.accuracy;
         }
      }
   }

   public int hashCode() {
      // Each float's raw int bits are added and the sum is multiplied by 31 before the next field.
      // For example, all angles 0.0 with accuracy 3 give 0, then 0, then 0, and the result is 3.
      int result = Float.floatToIntBits(this.azimuth) * 31;
      result = (result + Float.floatToIntBits(this.pitch)) * 31;
      result = (result + Float.floatToIntBits(this.roll)) * 31;
      return result + this.accuracy;
   }

   public String toString() {
      return "RotationData(azimuth=" + this.azimuth + ", pitch=" + this.pitch + ", roll=" + this.roll + ", accuracy=" + this.accuracy + ')';
   }
}
