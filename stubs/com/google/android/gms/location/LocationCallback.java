// Stand-in for Google Play services' fused location (play-services-location): LocationCallback,
// told of every location update.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
