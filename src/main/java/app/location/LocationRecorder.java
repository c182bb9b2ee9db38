/*
 * Publishes the device position as LocationData while the LiveData has observers. onActive checks
 * the fine location permission and, only when it is granted, asks the fused client for the last
 * known location and subscribes to updates every second on the main looper; onInactive
 * unsubscribes. Both paths turn an Android Location into LocationData through recordLocation,
 * which sets the value.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import app.ruler.ChoiceHolder;

/**
 * The current position (LocationData), fed by the fused location client while it has observers
 * and the fine location permission is granted.
 */
public final class LocationRecorder extends LiveData<LocationData> {
   private static final long UPDATE_INTERVAL = 1000L;

   private final Context context;
   private final FusedLocationProviderClient client;
   private final LocationUpdateCallback callback;

   public LocationRecorder(Context context) {
      this.context = context.getApplicationContext();
      this.client = LocationServices.getFusedLocationProviderClient(this.context);
      // One callback is created per recorder so that onInactive removes the same registration that
      // onActive added.
      this.callback = new LocationUpdateCallback(this);
   }

   public static void recordLocation(LocationRecorder recorder, Location location) {
      // setValue must run on the main thread; the updates requested in onActive are delivered on
      // the main looper.
      recorder.setValue(new LocationData(location.getLatitude(), location.getLongitude(),
            location.getAltitude(), location.getAccuracy()));
   }

   // The last known location, if any, is shown until the first update arrives.
   public final void onLastLocation(Location location) {
      // A last known location is only applied while no value is held, so a late answer cannot
      // overwrite a fresher update.
      if (location != null && getValue() == null) {
         recordLocation(this, location);
      }
   }

   @Override
   protected void onActive() {
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
         // Without the permission nothing is subscribed and the current value stays as it is.
         return;
      }
      client.getLastLocation().addOnSuccessListener(new ChoiceHolder(this));
      // Each activation registers again; the interval is UPDATE_INTERVAL, 1000 ms.
      client.requestLocationUpdates(LocationRequest.create().setInterval(UPDATE_INTERVAL), callback,
            Looper.getMainLooper());
   }

   @Override
   protected void onInactive() {
      client.removeLocationUpdates(callback);
   }
}
