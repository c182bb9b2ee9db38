// Stand-in for Google Maps (play-services-maps): builds CameraUpdates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((c, w, h) -> position);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1.0f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1.0f);
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    /**
     * Centres the bounds and picks the largest zoom at which they fit the view less the padding
     * (256-pixel Web Mercator tiles); bearing and tilt become 0. A view not yet laid out keeps
     * the zoom.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h) -> {
            float zoom = c.zoom;
            int width = w - 2 * padding;
            int height = h - 2 * padding;
            // When the map has no size yet, the real Maps SDK throws IllegalStateException for
            // newLatLngBounds; this stub instead skips the zoom fit and only centres the camera.
            if (width > 0 && height > 0) {
                double lngSpan = Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude);
                double ySpan = Math.max(1e-9, Math.abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)));
                double zoomX = Math.log(width * 360.0 / (256.0 * lngSpan)) / Math.log(2);
                double zoomY = Math.log(height * 2 * Math.PI / (256.0 * ySpan)) / Math.log(2);
                zoom = (float) Math.min(zoomX, zoomY);
            }
            return new CameraPosition(bounds.getCenter(), zoom, 0.0f, 0.0f);
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }
}
