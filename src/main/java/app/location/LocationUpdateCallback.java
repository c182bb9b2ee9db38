package app.location;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import dIEoMhcpmucEJoOekHHHzpTFwU.fSarYApykhUYxqNOBXveQtxjIbsxAU_2;

import java.util.Iterator;
import java.util.List;

public final class LocationUpdateCallback extends VRiIHnTlBnnBkXgD.gPPOxIdxDlinvp_2 {
   final LocationRecorder recorder;

   // Hands every location of the result to the recorder.
   @Override
   public void vSQdJZpLLMNwgQpT(LocationResult locationResult) {
      fSarYApykhUYxqNOBXveQtxjIbsxAU_2.vhlvxARJOKKWwApJBhNOOr(locationResult, "locationResult");
      // An empty result runs the loop zero times and records nothing. Locations are recorded in
      // the order the list gives them.
      Iterator<Location> iterator = ((List<Location>) locationResult.ynRyuldXOCSKqZEvWPoux()).iterator();

      while(iterator.hasNext()) {
         Location location = iterator.next();
         LocationRecorder recorder = this.recorder;
         fSarYApykhUYxqNOBXveQtxjIbsxAU_2.YjGIXVmVJUjBhYtnRKd(location, "location");
         LocationRecorder.recordLocation(recorder, location);
      }

   }

   /**
    * Package-private, so only code in app.location can create one.
    */
   LocationUpdateCallback(LocationRecorder recorder) {
      this.recorder = recorder;
   }
}
