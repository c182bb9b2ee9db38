// Stand-in for Google Play services' fused location (play-services-location): LocationRequest,
// the wished interval between updates.
package com.google.android.gms.location;

public final class LocationRequest {
    private long interval = 3600000L;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
