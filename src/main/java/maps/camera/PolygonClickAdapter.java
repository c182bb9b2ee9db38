package maps.camera;

import app.livemap.LiveMapFragment;
import app.livemap.LiveMapState;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

/**
 * Relays polygon clicks from the map to the fragment held by the shared live map state.
 */
public final class PolygonClickAdapter implements GoogleMap.OnPolygonClickListener {
    final LiveMapState outer;

    public PolygonClickAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final void onPolygonClick(Polygon polygon) {
        // The cast throws ClassCastException when the state holds a fragment of another type.
        LiveMapFragment fragment = (LiveMapFragment) this.outer.fragment;
        LiveMapFragment.onPolygonClick(fragment, polygon);
    }
}
