package app.livemap;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;

import app.location.LocationData;

// Centres and zooms the map on the first known position.
final class ZoomInObserver implements Observer {
    private static final float ZOOM = 15.0f;
    private final LiveMapFragment fragment;
    private boolean done;

    ZoomInObserver(LiveMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        RouteMapController controller = LiveMapFragment.getMapController(fragment);
        if (done || value == null || controller == null) {
            return;
        }
        done = true;
        LocationData location = (LocationData) value;
        // bits 2..6 of the mask: bearing, tilt, duration, callback and finish action take defaults
        RouteMapController.animateCamera(controller, new LatLng(location.getLatitude(), location.getLongitude()),
                ZOOM, null, null, 0, null, null, 124);
    }
}
