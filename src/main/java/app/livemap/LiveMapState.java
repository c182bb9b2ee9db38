package app.livemap;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import data.ChainPoint;
import geo.Pin;
import maps.camera.CameraChangeAdapter;
import maps.camera.CameraMoveAdapter;
import maps.camera.GestureListenerAdapter;
import maps.camera.IdleCallbackAdapter;
import maps.camera.IntCallbackAdapter;

// What the map's listeners reach: the fragment showing the map. Registers them on the map.
public final class LiveMapState {
    public final Fragment fragment;

    public LiveMapState(Fragment fragment) {
        this.fragment = fragment;
    }

    void attach(GoogleMap map) {
        map.setOnPolylineClickListener(new CameraChangeAdapter(this));
        map.setOnPolygonClickListener(new CameraMoveAdapter(this));
        map.setOnMarkerClickListener(new GestureListenerAdapter(this));
        map.setOnCameraMoveListener(new IdleCallbackAdapter(this));
        map.setOnCameraMoveStartedListener(new IntCallbackAdapter(this));
        map.setOnMapClickListener(latLng -> LiveMapFragment.onMapClick((LiveMapFragment) fragment, latLng));
    }

    /** A tapped marker: a saved pin or a chain's checkpoint selects it; others do nothing. */
    public void handleGesture(Marker marker) {
        Object tag = marker.getTag();
        LiveMapFragment mapFragment = (LiveMapFragment) fragment;
        if (tag instanceof Pin) {
            LiveMapFragment.onPinSelected(mapFragment, (Pin) tag);
        } else if (tag instanceof ChainPoint) {
            LiveMapFragment.onCheckpointSelected(mapFragment, (ChainPoint) tag);
        }
    }
}
