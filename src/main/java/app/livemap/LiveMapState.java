package app.livemap;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import data.ChainPoint;
import geo.Pin;
import maps.camera.PolylineClickAdapter;
import maps.camera.PolygonClickAdapter;
import maps.camera.MarkerClickAdapter;
import maps.camera.CameraMoveAdapter;
import maps.camera.CameraMoveStartedAdapter;

// What the map's listeners reach: the fragment showing the map. Registers them on the map.
public final class LiveMapState {
    public final Fragment fragment;

    public LiveMapState(Fragment fragment) {
        this.fragment = fragment;
    }

    void attach(GoogleMap map) {
        map.setOnPolylineClickListener(new PolylineClickAdapter(this));
        map.setOnPolygonClickListener(new PolygonClickAdapter(this));
        map.setOnMarkerClickListener(new MarkerClickAdapter(this));
        map.setOnCameraMoveListener(new CameraMoveAdapter(this));
        map.setOnCameraMoveStartedListener(new CameraMoveStartedAdapter(this));
        map.setOnMapClickListener(latLng -> LiveMapFragment.onMapClick((LiveMapFragment) fragment, latLng));
    }

    /** A tapped marker: a saved pin or a chain's checkpoint selects it; others do nothing. */
    public void onMarkerClick(Marker marker) {
        Object tag = marker.getTag();
        LiveMapFragment mapFragment = (LiveMapFragment) fragment;
        if (tag instanceof Pin) {
            LiveMapFragment.onPinSelected(mapFragment, (Pin) tag);
        } else if (tag instanceof ChainPoint) {
            LiveMapFragment.onCheckpointSelected(mapFragment, (ChainPoint) tag);
        }
    }
}
