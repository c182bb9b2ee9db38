/*
 * Passes each location in a Play services LocationResult to a LocationRecorder, one Location at a
 * time, in the order the result lists them.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class LocationUpdateCallback extends LocationCallback {
   /**
    * The recorder is fixed at construction and receives every location this callback sees.
    */
   final LocationRecorder recorder;

   // Hands every location of the result to the recorder.
   @Override
   public void onLocationResult(LocationResult locationResult) {
      Intrinsics.checkNotNullParameter(locationResult, "locationResult");
      Iterator<Location> iterator = locationResult.getLocations().iterator();

      while(iterator.hasNext()) {
         Location location = iterator.next();
         Intrinsics.checkNotNullExpressionValue(location, "location");
         // The recording step goes through LocationRecorder's static recordLocation, with the
         // recorder passed in explicitly.
         LocationRecorder.recordLocation(this.recorder, location);
      }

   }

   LocationUpdateCallback(LocationRecorder recorder) {
      this.recorder = recorder;
   }
}
